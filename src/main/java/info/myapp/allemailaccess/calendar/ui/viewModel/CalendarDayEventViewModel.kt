package info.myapp.allemailaccess.calendar.ui.viewModel

import android.util.Log
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.data.useCases.GetEventsUseCase
import info.myapp.allemailaccess.calendar.getFormattedMonthAndYear
import info.myapp.allemailaccess.calendar.getFormattedWeek
import info.myapp.allemailaccess.calendar.setMidnight
import info.myapp.allemailaccess.calendar.ui.CalendarDayEvent
import info.myapp.allemailaccess.calendar.ui.CalendarDayEventType
import info.myapp.allemailaccess.reminder.screens.base.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Calendar
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Lists the days of selectedDate's month with their events, refreshed on each emission of the
 * events use case.
 */
class CalendarDayEventViewModel(
    private val selectedDate: Long,
    private val getEventsUseCase: GetEventsUseCase
) : BaseViewModel() {

    companion object {
        val TAG: String? = CalendarDayEventViewModel::class.simpleName
    }

    /**
     * Computed once at creation from selectedDate.
     */
    val monthTitle = getFormattedMonthAndYear(selectedDate)

    override val coroutineExceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            // Logs and then rethrows, so the failure is not swallowed by the handler.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.d(TAG, " Coroutines Exception: $exception")
                throw exception
            }
        }

    fun getCalendarDayEvents(): Flow<List<CalendarDayEvent>> {
        return getEventsUseCase().calendarDayEventsTransform()
    }

    private fun Flow<List<CalendarEvents>>.calendarDayEventsTransform(): Flow<List<CalendarDayEvent>> =
        flow {
            collect {
                // One row per day of the selected month, each day at local midnight as eventDate
                // is stored.
                val day = Calendar.getInstance().apply {
                    timeInMillis = selectedDate
                    set(Calendar.DATE, 1)
                    setMidnight(this)
                }
                val month = day[Calendar.MONTH]

                val finalList = mutableListOf<CalendarDayEvent>()

                while (day[Calendar.MONTH] == month) {
                    val items = mutableListOf<CalendarDayEventType>()
                    // The first row and the first day of each week open with the week's title.
                    if (finalList.isEmpty() || day[Calendar.DAY_OF_WEEK] == day.firstDayOfWeek) {
                        items.add(CalendarDayEventType.WeekSeparator(day.timeInMillis.getFormattedWeek()))
                    }
                    it.filter { eventItem -> eventItem.eventDate == day.timeInMillis }
                        .sortedBy { eventItem -> eventItem.eventStartTime }
                        .mapTo(items) { eventItem -> CalendarDayEventType.Event(eventItem) }
                    finalList.add(CalendarDayEvent(date = day.timeInMillis, events = items))
                    day.add(Calendar.DATE, 1)
                }

                // Emits the whole month again on each upstream emission.
                emit(finalList)
            }
        }
}
