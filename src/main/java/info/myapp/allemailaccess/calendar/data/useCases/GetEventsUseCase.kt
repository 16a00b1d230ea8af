/*
 * Returns the repository's flow of every stored calendar event, ordered by event date. Callers
 * invoke the use case as a function.
 */
package info.myapp.allemailaccess.calendar.data.useCases

import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.data.repos.IEventRepository

import kotlinx.coroutines.flow.Flow

class GetEventsUseCase(private val eventRepository: IEventRepository) {
    operator fun invoke(): Flow<List<CalendarEvents>> = eventRepository.getEvents()
}
