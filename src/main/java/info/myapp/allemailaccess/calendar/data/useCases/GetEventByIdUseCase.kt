/*
 * Looks up one event by its Int id through the repository. It returns a flow that emits that event
 * or null.
 */
package info.myapp.allemailaccess.calendar.data.useCases

import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.data.repos.IEventRepository

import kotlinx.coroutines.flow.Flow

class GetEventByIdUseCase(private val eventRepository: IEventRepository) {
    operator fun invoke(eventId: Int): Flow<CalendarEvents?> = eventRepository.getEventById(eventId)
}
