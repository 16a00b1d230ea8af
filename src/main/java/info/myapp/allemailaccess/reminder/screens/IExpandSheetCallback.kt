package info.myapp.allemailaccess.reminder.screens

/**
 * The host activity that holds the reminder bottom sheet and opens it fully.
 */
interface IExpandSheetCallback {
    fun expandBottomSheet()
}
