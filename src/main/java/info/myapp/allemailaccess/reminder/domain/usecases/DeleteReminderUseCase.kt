/*
 * Deletes a reminder's row and then the geofence whose key is that reminder's id as text.
 */
package info.myapp.allemailaccess.reminder.domain.usecases

import info.myapp.allemailaccess.reminder.domain.GeofenceManager
import info.myapp.allemailaccess.reminder.domain.model.EmailReminder
import info.myapp.allemailaccess.reminder.domain.repository.RemindersRepository

class DeleteReminderUseCase(
    private val remindersRepository: RemindersRepository,
    private val geofenceManager: GeofenceManager
) : BaseUseCase<EmailReminder, Unit> {
    /**
     * Removes the row and the geofence keyed by its id.
     */
    override suspend operator fun invoke(params: EmailReminder) {
        // The row goes first; if this throws, the geofence removal below is never reached.
        remindersRepository.deleteReminder(params)
        // Called whether or not the reminder had a place.
        geofenceManager.removeGeofence(params.id.toString())
    }
}
