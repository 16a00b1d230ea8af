package info.myapp.allemailaccess.calendar.data.repos

import info.myapp.allemailaccess.calendar.data.model.CalendarEvents

import kotlinx.coroutines.flow.Flow

interface IEventRepository {
    fun getEvents(): Flow<List<CalendarEvents>>

    fun getEventsFromDate(startingPoint: Long): Flow<List<CalendarEvents>>

    /**
     * Emits null when no event has this id, as when it was deleted after its alarm was set.
     */
    fun getEventById(eventId: Int): Flow<CalendarEvents?>

    fun newEvent(event: CalendarEvents): Long

    fun editEvent(event: CalendarEvents)

    fun deleteEvent(event: CalendarEvents)
}
