/*
 * Builds a six-week month grid for the month monthIndex months from the current one, and re-emits
 * it whenever the events use case emits. getCalendarDays fixes the grid's start and the target
 * month once, then DaysCollector turns each upstream event list into 42 CalendarDay cells. Events
 * are attached to a cell only when their eventDate equals that cell's midnight time exactly.
 */
package info.myapp.allemailaccess.calendar.ui.viewModel

import android.util.Log
import info.myapp.allemailaccess.calendar.data.model.CalendarDay
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.data.useCases.GetEventsFromDateUseCase
import info.myapp.allemailaccess.calendar.setMidnight
import info.myapp.allemailaccess.reminder.screens.base.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.util.Calendar
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CalendarPagerViewModel(
    private val monthIndex: Int,
    private val getEventsFromDateUseCase: GetEventsFromDateUseCase
) : BaseViewModel() {

    companion object {
        val TAG: String? = CalendarPagerViewModel::class.simpleName
    }

    override val coroutineExceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.d(TAG, " Coroutines Exception: $exception")
                throw exception
            }
        }

    fun getCalendarDays(): Flow<List<CalendarDay>> {

        // Setting the date to 1 before adding months keeps the day from overflowing: from 31
        // January, adding one month gives 1 February, not the end of February.
        val calendarDay = Calendar.getInstance().apply {
            set(Calendar.DATE, 1)
            setMidnight(this)
            add(Calendar.MONTH, monthIndex)
        }

        val month = calendarDay[Calendar.MONTH]

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so stepping back that many days lands
        // on the Saturday before the grid. If the 1st is a Wednesday (4), this goes back four
        // days. DaysCollector then adds one day before each cell, so the first cell is the Sunday
        // on or before the 1st.
        calendarDay.run {
            //to set date before start of month.
            add(Calendar.DATE, -get(Calendar.DAY_OF_WEEK))
        }

        // The use case receives that pre-grid Saturday, one day before the first cell.
        return getEventsFromDateUseCase(calendarDay.timeInMillis)
            .calendarDaysTransform(calendarDay, month)
    }

    private fun Flow<List<CalendarEvents>>.calendarDaysTransform(
        day: Calendar,
        month: Int
    ): Flow<List<CalendarDay>> {
        return flow {
            collect(
                DaysCollector(
                    collector = this,
                    day = day,
                    month = month
                )
            )
        }
    }

    private class DaysCollector(
        private val collector: FlowCollector<List<CalendarDay>>,
        private val day: Calendar,
        private val month: Int
    ) : FlowCollector<List<CalendarEvents>> {

        override suspend fun emit(value: List<CalendarEvents>) {

            val days = mutableListOf<CalendarDay>()
            // Each emission walks its own copy, so every list starts from the same grid day.
            val day = day.clone() as Calendar
            // Six rows of seven days cover any month, whatever weekday it starts on. Days before
            // and after the month get isSelectedMonth false.
            repeat(42) {
                day.run {
                    add(Calendar.DATE, 1)

                    // A new list is built for each cell, so cells share no event list.
                    val list: MutableList<CalendarEvents> =
                        value.filterTo(ArrayList()) { item ->
                            timeInMillis == item.eventDate
                        }

                    days.add(
                        CalendarDay(
                            date = timeInMillis,
                            isSelectedMonth = get(Calendar.MONTH) == month,
                            events = list
                        )
                    )
                }
            }
            collector.emit(days)
        }
    }
}
