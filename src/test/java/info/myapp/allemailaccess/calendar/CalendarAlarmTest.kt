/*
 * Stores events through the app's DAO, schedules their alarms with CalendarEventsAlarmHelper,
 * fires them through the shadow AlarmManager, and checks the posted notifications and what they
 * open. A second test sends a boot broadcast to CalendarEventsAlarmReceiver and checks that only
 * the future event gets its alarm back. Koin is stopped after each test, so the next one starts a
 * fresh context.
 */
package info.myapp.allemailaccess.calendar

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import info.myapp.allemailaccess.calendar.alarmManager.CalendarEventsAlarmHelper
import info.myapp.allemailaccess.calendar.alarmManager.CalendarEventsAlarmReceiver
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.ui.CalendarEventDetailsActivity
import info.myapp.allemailaccess.presentation.pumpUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** The event alarm posts its notification, and a reboot sets the alarms again. */
@RunWith(AndroidJUnit4::class)
class CalendarAlarmTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Inserts with id 0, so the database assigns the id. The returned row id is then used to read
     * the stored event back, and the tests compare against the row exactly as stored.
     */
    private fun stored(title: String, start: Long) =
        events { insert(CalendarEvents(0, title, start, 3_600_000L, day(0), "Bring the card", "Event")) }.toInt()
            .let { id -> allEvents().single { it.eventId == id } }

    @Test
    fun eachAlarmPostsANotificationThatOpensItsEvent() {
        val now = System.currentTimeMillis()
        val saved = listOf(stored("Dentist", now + 60_000L), stored("Gym", now + 120_000L))
        saved.forEach { CalendarEventsAlarmHelper.setAlarm(app, it) }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // Each scheduled alarm is delivered as if its time had come.
        alarms().forEach { shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(it) }
        pumpUntil("the notifications") { notifications.allNotifications.size == 2 }

        for (event in saved) {
            // Notifications are looked up by event id, so each event's notification id has to
            // equal its eventId.
            val notification = notifications.getNotification(event.eventId)
            assertTrue(shadowOf(notification).contentTitle.toString().endsWith("'${event.eventTitle}'"))
            val opens = shadowOf(notification.contentIntent).savedIntent
            assertEquals(CalendarEventDetailsActivity::class.java.name, opens.component?.className)
            // The tap intent carries the whole event as the "event" parcelable plus a true
            // "notification" flag.
            assertEquals(event, opens.getParcelableExtra("event", CalendarEvents::class.java))
            assertTrue(opens.getBooleanExtra("notification", false))
        }
    }

    @Test
    fun bootSetsTheAlarmsOfUpcomingEventsAgain() {
        val now = System.currentTimeMillis()
        // 86_400_000 ms is one day, so one event lies a day in the past and one a day ahead.
        stored("Yesterday", now - 86_400_000L)
        val upcoming = stored("Tomorrow", now + 86_400_000L)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, CalendarEventsAlarmReceiver::class.java))
        pumpUntil("the alarm") { alarms().isNotEmpty() }
        // Exactly one alarm comes back after boot, at the upcoming event's start, and the past
        // event gets none.
        assertEquals(listOf(upcoming.eventStartTime), alarms().map { it.triggerAtMs })
    }
}
