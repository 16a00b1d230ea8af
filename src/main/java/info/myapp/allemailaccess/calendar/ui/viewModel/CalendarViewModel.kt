/*
 * Publishes the formatted month-and-year title for a month offset from the current one, pushing it
 * as a one-off value whenever the shown month changes.
 */
package info.myapp.allemailaccess.calendar.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import info.myapp.allemailaccess.calendar.getFormattedMonthAndYear
import info.myapp.allemailaccess.calendar.setMidnight
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CalendarViewModel : ViewModel() {

    private val mMonth = MutableSharedFlow<String>()

    fun handleMonthChanged(monthIndex: Int) {
        val calendarDay = Calendar.getInstance().apply {
            set(Calendar.DATE, 1)
            setMidnight(this)
            add(Calendar.MONTH, monthIndex)
        }

        // The shared flow keeps no replay, so a title emitted while nothing collects getMonth is
        // not delivered to later collectors.
        viewModelScope.launch {
            mMonth.emit(getFormattedMonthAndYear(calendarDay.timeInMillis))
        }
    }

    fun getMonth(): Flow<String> {
        return mMonth
    }
}
