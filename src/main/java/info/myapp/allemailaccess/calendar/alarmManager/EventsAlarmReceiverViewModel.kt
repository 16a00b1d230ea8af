/*
 * Runs the receiver's requests in viewModelScope on Dispatchers.IO. After a reboot it sets an
 * alarm for each event that the use case returns from the current time onward. When an alarm
 * fires, it loads that event by id and posts its notification.
 */
package info.myapp.allemailaccess.calendar.alarmManager

import android.content.Context
import android.util.Log

import androidx.lifecycle.viewModelScope

import info.myapp.allemailaccess.calendar.data.useCases.GetEventByIdUseCase
import info.myapp.allemailaccess.calendar.data.useCases.GetEventsFromDateUseCase
import info.myapp.allemailaccess.reminder.screens.base.BaseViewModel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class EventsAlarmReceiverViewModel(
    private val getEventsFromDateUseCase: GetEventsFromDateUseCase,
    private val getEventByIdUseCase: GetEventByIdUseCase,
    val appContext: Context
) : BaseViewModel() {
    val TAG: String? = EventsAlarmReceiverViewModel::class.simpleName

    override val coroutineExceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            Log.e(TAG, throwable.message, throwable)
        }


    /**
     * AlarmManager alarms do not survive a reboot, so the boot broadcast calls this to set them
     * again.
     */
    fun rescheduleAlarmsAfterRebooting() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each emission schedules every listed event again, and setAlarm replaces an existing
            // alarm for the same eventId instead of adding one.
            getEventsFromDateUseCase.invoke(System.currentTimeMillis()).collect {
                it.forEach { event ->
                    CalendarEventsAlarmHelper.setAlarm(appContext, event)

                }
            }
        }
    }


    fun sendNotificationToEvent(eventId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Every emission of the flow posts a notification. The shared id means a later post
            // replaces the earlier one. A deleted event has no row, so nothing is posted.
            getEventByIdUseCase.invoke(eventId).filterNotNull().collect {
                CalendarEventsAlarmHelper.sendNotification(appContext, it)
            }
        }
    }
}
