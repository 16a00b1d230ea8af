/*
 * Receives which button of the confirmation dialog was pressed, after it closes.
 */
package info.myapp.allemailaccess.calendar.ui

interface ICalendarDialogActions {
    fun onPositiveActionPressed()
    fun onNegativeActionPressed()
}
