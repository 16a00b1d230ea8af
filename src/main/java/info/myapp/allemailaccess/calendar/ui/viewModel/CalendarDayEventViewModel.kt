package info.myapp.allemailaccess.calendar.ui.viewModel

import android.util.Log
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.data.useCases.GetEventsUseCase
import info.myapp.allemailaccess.calendar.getFormattedMonthAndYear
import info.myapp.allemailaccess.calendar.ui.CalendarDayEvent
import info.myapp.allemailaccess.reminder.screens.base.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Calendar
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Lists one day's events as 24 hourly rows, refreshed on each emission of the events use case.
 */
class CalendarDayEventViewModel(
    private val selectedDate: Long,
    private val getEventsUseCase: GetEventsUseCase
) : BaseViewModel() {

    companion object {
        val TAG: String? = CalendarDayEventViewModel::class.simpleName
    }

    /**
     * Computed once at creation from the current clock, not from selectedDate.
     */
    val monthTitle = getFormattedMonthAndYear(Calendar.getInstance().timeInMillis)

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
                var startTimeArray: List<Long>

                // Both times are truncated to a multiple of 100000 ms (1234567 becomes 1200000)
                // before comparison; matches are ordered latest start first.
                val sortedList = it.filter { eventItem ->
                    val selectedDateWithZeroMinute =
                        selectedDate - (selectedDate % 100000)
                    val startTime = eventItem.startTime
                    val startTimeWithZeroMinute =
                        startTime - (startTime % 100000)

                    selectedDateWithZeroMinute.plus(10L) <= startTimeWithZeroMinute &&
                            startTimeWithZeroMinute <= selectedDateWithZeroMinute
                }.sortedByDescending { eventItem -> eventItem.startTime }

                // Fixed offset used both to rotate hour labels and to mark the current row.
                val currentHour = 10

                val finalList = mutableListOf<CalendarDayEvent>()

                // Row i shows hour (i + 10) % 24, so row 0 shows 10 and row 14 shows 0.
                // isCurrentDate compares against the row index, so row 10 (shown as hour 20) is
                // marked.
                repeat(24) { hour ->
                    startTimeArray =
                        sortedList.filter { eventItem ->
                            eventItem.eventDate == hour + 10000L
                        }.map { eventItem ->
                            eventItem.eventDate
                        }
                    finalList.add(
                        CalendarDayEvent(
                            hour = (hour + currentHour) % 24,
                            eventDate = 0,
                            isCurrentDate = currentHour == hour,
                            eventItemList = startTimeArray
                        )
                    )
                }

                // Emits one full 24-row list per upstream emission.
                emit(finalList)
            }
        }
}
