/*
 * Receives event alarms and the boot broadcast and passes both to an injected
 * EventsAlarmReceiverViewModel, which loads events from the database off the main thread.
 */
package info.myapp.allemailaccess.calendar.alarmManager

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CalendarEventsAlarmReceiver : BroadcastReceiver(), KoinComponent {

    val TAG: String = CalendarEventsAlarmReceiver::class.java.simpleName
    /**
     * Koin resolves this lazily on first access, which here is inside onReceive.
     */
    val mEventsAlarmReceiverViewModel: EventsAlarmReceiverViewModel by inject<EventsAlarmReceiverViewModel>()

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        // The value is -1 when the extra is absent, as on the boot broadcast, whose branch does
        // not use it.
        val eventId = intent.getIntExtra("eventId", -1)

        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                mEventsAlarmReceiverViewModel.rescheduleAlarmsAfterRebooting()
            }
            // Creates and sends the notification.
            else -> {
                mEventsAlarmReceiverViewModel.sendNotificationToEvent(eventId)
            }
        }

    }
}
