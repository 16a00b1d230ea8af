/*
 * Shared helpers for the calendar tests: the application, DAO access through Koin, the stored
 * events, the scheduled alarms, local-midnight dates and an editor launcher. events fetches the
 * DAO from Koin's global context, so it works only while the app's Koin is started. Calls run on
 * Dispatchers.IO because Room refuses main-thread queries.
 */
package info.myapp.allemailaccess.calendar

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import info.myapp.allemailaccess.calendar.data.db.EventDAO
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.ui.CalendarEventDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

val app: Application get() = ApplicationProvider.getApplicationContext()

/** The app's own DAO (Koin's single database), read off the main thread as Room requires. */
fun <T> events(block: EventDAO.() -> T): T =
    runBlocking { withContext(Dispatchers.IO) { GlobalContext.get().get<EventDAO>().block() } }

/**
 * Takes the first value of the DAO's events flow, which is the table as it stands at that moment.
 */
fun allEvents() = events { runBlocking { getEventsList().first() } }

/**
 * Reads the alarms the shadow AlarmManager has recorded as scheduled.
 */
fun alarms() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

/** Local midnight [days] from today, as the app stores eventDate. */
fun day(days: Int): Long = Calendar.getInstance().setMidnight().apply { add(Calendar.DATE, days) }.timeInMillis

fun openEditor(event: CalendarEvents?): CalendarEventDetailsActivity {
    val intent = Intent(app, CalendarEventDetailsActivity::class.java)
    // Without an event the intent carries no "event" extra.
    if (event != null) intent.putExtra("event", event)
    return Robolectric.buildActivity(CalendarEventDetailsActivity::class.java, intent).setup().get()
}
