/*
 * Gives each event kind a string label; only one kind is declared.
 */
package info.myapp.allemailaccess.calendar.data.model

enum class EventType(val type: String) {
    Event("Event")
}
