/*
 * Returns the repository's flow of events starting at or after the given starting point, sorted by
 * start time, earliest first.
 */
package info.myapp.allemailaccess.calendar.data.useCases

import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.data.repos.IEventRepository

import kotlinx.coroutines.flow.Flow

class GetEventsFromDateUseCase(private val eventRepository: IEventRepository) {
    operator fun invoke(startingPoint: Long): Flow<List<CalendarEvents>> = eventRepository.getEventsFromDate(startingPoint)
}
