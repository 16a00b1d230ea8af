/*
 * Passes an edited event to the repository's update. The invoke operator lets callers write
 * editEvent(event) directly.
 */
package info.myapp.allemailaccess.calendar.data.useCases

import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.data.repos.IEventRepository

class EditEventUseCase(private val eventRepository: IEventRepository) {
    operator fun invoke(event: CalendarEvents) = eventRepository.editEvent(event)
}
