/*
 * Sealed set of commands, so a when over them must handle every case; the objects are payload-free
 * signals, while the data classes carry an inserted event, a date, a time range or a change flag.
 */
package info.myapp.allemailaccess.calendar.command

import info.myapp.allemailaccess.calendar.data.model.CalendarEvents

sealed class CalendarEventDetailsCommand {

    data class ShowSuccessfulInsertion(val event: CalendarEvents) : CalendarEventDetailsCommand()
    object ShowSuccessfulDeletion : CalendarEventDetailsCommand()
    /**
     * The date and the time range arrive as already formatted strings, not as numeric values.
     */
    data class AssignEventDate(val date: String) : CalendarEventDetailsCommand()
    data class AssignEventTimeRange(val timeRange: String) : CalendarEventDetailsCommand()
    data class EditEventFromNotification(val isChanged : Boolean) : CalendarEventDetailsCommand()
    object ShowErrorTimePicker : CalendarEventDetailsCommand()
    object ShowErrorDateMissing : CalendarEventDetailsCommand()
    object ShowErrorTimeMissing : CalendarEventDetailsCommand()

}
