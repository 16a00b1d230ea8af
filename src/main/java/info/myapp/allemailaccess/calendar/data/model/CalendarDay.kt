/*
 * Pairs a day's Long date with a selected-month flag and its events.
 */
package info.myapp.allemailaccess.calendar.data.model

data class CalendarDay(
    val date: Long,
    val isSelectedMonth: Boolean,
    val events: List<CalendarEvents>,
)
