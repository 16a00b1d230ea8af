/*
 * Hands back the repository's reminder-list Flow unchanged, so each collector sees exactly what
 * that Flow emits.
 */
package info.myapp.allemailaccess.reminder.domain.usecases

import info.myapp.allemailaccess.reminder.domain.model.EmailReminder
import info.myapp.allemailaccess.reminder.domain.repository.RemindersRepository

import kotlinx.coroutines.flow.Flow

class GetAllRemindersUseCase(private val remindersRepository: RemindersRepository) {
    operator fun invoke(): Flow<List<EmailReminder>> {
        return remindersRepository.getAllReminders()
    }
}
