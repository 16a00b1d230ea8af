package info.myapp.allemailaccess.reminder.domain.usecases

import info.myapp.allemailaccess.reminder.domain.GeofenceManager
import info.myapp.allemailaccess.reminder.domain.model.EmailReminder
import info.myapp.allemailaccess.reminder.domain.repository.RemindersRepository

class AddReminderUseCase(
    private val remindersRepository: RemindersRepository,
    private val geofenceManager: GeofenceManager
) : BaseUseCase<EmailReminder, Long> {
    /**
     * Saves the row, then registers a geofence keyed by the row id around the reminder's place.
     */
    override suspend operator fun invoke(params: EmailReminder): Long {
        val id = remindersRepository.addReminder(params)
        if (params.latitude != null && params.longitude != null) {
            geofenceManager.createGeofence(id.toString(), params.latitude, params.longitude)
        }
        return id
    }
}
