/*
 * Schedules, posts and removes reminders for calendar events, keyed throughout by the event's
 * eventId. setAlarm registers a wake-up alarm at the event's start that broadcasts to
 * CalendarEventsAlarmReceiver. The receiver leads to sendNotification, which registers the channel
 * and posts a notification that opens CalendarEventDetailsActivity. cancelAlarm and
 * cancelNotification rebuild the same request code and notification id, so the eventId must not
 * change between scheduling and cancelling.
 */
package info.myapp.allemailaccess.calendar.alarmManager

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.ui.CalendarEventDetailsActivity

object CalendarEventsAlarmHelper {
    private val TAG: String = CalendarEventsAlarmHelper::class.java.simpleName

    fun setAlarm(context: Context, event: CalendarEvents) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Builds the broadcast for CalendarEventsAlarmReceiver and carries eventId, which the
        // receiver reads back to find the event.
        val notificationIntent = Intent(context, CalendarEventsAlarmReceiver::class.java).apply {
            action = "android.intent.action.ScheduleEvent"
            putExtra("eventId", event.eventId)
        }

        // The eventId request code gives each event its own PendingIntent, and FLAG_UPDATE_CURRENT
        // refreshes its extras, so calling this again for one event replaces its alarm instead of
        // adding a second.
        val notificationPendingIntent =
            PendingIntent.getBroadcast(
                context,
                event.eventId,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        // Kotlin's indexed assignment calls AlarmManager.set; RTC_WAKEUP reads eventStartTime as
        // wall-clock epoch milliseconds and wakes the device when it fires.
        alarmManager[AlarmManager.RTC_WAKEUP, event.eventStartTime] =
            notificationPendingIntent
    }

    fun sendNotification(context: Context, event: CalendarEvents) {
        val titleText = "${context.getString(R.string.upcoming_event_toast_message)} '${event.eventTitle}'"
        val bodyText = event.eventDescription
        createNotificationChannel(context)

        val intent = Intent(context, CalendarEventDetailsActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
            // leaves the details screen alone in that task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            // Pass some information to the intent.
            putExtra("event", event)
            putExtra("notification", true)
        }
        // One PendingIntent per event, so an older notification still opens its own event.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context,
            event.eventId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // The channel id string must equal the one registered in createNotificationChannel, which
        // is why that call comes before the builder.
        val builder = NotificationCompat.Builder(context, CALENDAR_EVENTS_CHANNEL_ID.toString())
            .setSmallIcon(R.mipmap.ic_notification)
            .setContentTitle(titleText)
            .setContentText(bodyText)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        with(NotificationManagerCompat.from(context)) {
            // Using eventId as the notification id lets cancelNotification remove exactly this
            // notification later.
            val id = event.eventId
            notify(id, builder.build())
        }
    }

    fun cancelAlarm(context: Context, eventId: Int) {
        // Must match the intent used in setAlarm so the same PendingIntent is found.
        val intent = Intent(context, CalendarEventsAlarmReceiver::class.java).apply {
            action = "android.intent.action.ScheduleEvent"
        }
        // Extras are not compared when PendingIntents are matched, so the action, receiver class
        // and request code are enough to find the alarm that setAlarm made.
        val pendingIntent =
            PendingIntent.getBroadcast(context, eventId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    fun cancelNotification(context: Context, eventId: Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(eventId)
    }

    // Creates the Notification channel for showing upcoming events notifications.
    fun createNotificationChannel(context: Context) {
        // Create the NotificationChannel, but only on API 26+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "calendar"
            val descriptionText = "AEA calendar events"
            val soundUri = Settings.System.DEFAULT_NOTIFICATION_URI
            val audioAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CALENDAR_EVENTS_CHANNEL_ID.toString(), name, importance).apply {
                description = descriptionText
            }
            // Register the channel with the system.
            val notificationManager: NotificationManager =
                context.getSystemService(NotificationManager::class.java) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            channel.setSound(soundUri, audioAttributes)
        }
    }

    private const val CALENDAR_EVENTS_CHANNEL_ID = 2022
}
