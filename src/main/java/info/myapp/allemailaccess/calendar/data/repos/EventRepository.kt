/*
 * Backs the event use cases with EventDAO, mostly by direct delegation. Int ids are converted to
 * Long for the DAO, and deletion passes only the event's id.
 */
package info.myapp.allemailaccess.calendar.data.repos

import info.myapp.allemailaccess.calendar.data.db.EventDAO
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EventRepository(private val eventDao: EventDAO) : IEventRepository {

    override fun getEvents(): Flow<List<CalendarEvents>> = eventDao.getEventsList()

    override fun getEventsFromDate(startingPoint: Long): Flow<List<CalendarEvents>> =
        eventDao.getUpComingEventsList(startingPoint)

    /**
     * A cold flow: the lookup runs again on each collection and emits one event or null.
     */
    override fun getEventById(eventId: Int): Flow<CalendarEvents?> = flow {
        emit(eventDao.getEventById(eventId.toLong()))
    }

    override fun newEvent(event: CalendarEvents): Long = eventDao.insert(event)

    override fun editEvent(event: CalendarEvents) = eventDao.updateEvent(event)

    override fun deleteEvent(event: CalendarEvents) = eventDao.deleteById(event.eventId.toLong())
}
