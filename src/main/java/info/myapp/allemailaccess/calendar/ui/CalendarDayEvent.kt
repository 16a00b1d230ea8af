package info.myapp.allemailaccess.calendar.ui

import info.myapp.allemailaccess.calendar.data.model.CalendarEvents

/**
 * One row of the day list: the day (local midnight) and what is listed beside it.
 */
data class CalendarDayEvent(
    val date: Long,
    val events: List<CalendarDayEventType>,
)

sealed class CalendarDayEventType {
    data class Event(val event: CalendarEvents) : CalendarDayEventType()
    data class WeekSeparator(val title: String) : CalendarDayEventType()
}
