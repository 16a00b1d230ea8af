/*
 * Wraps the repository's blocking getReminder in a suspend call without switching threads, so
 * AddReminderViewModel runs it on Dispatchers.IO.
 */
package info.myapp.allemailaccess.reminder.domain.usecases

import info.myapp.allemailaccess.reminder.domain.model.EmailReminder
import info.myapp.allemailaccess.reminder.domain.repository.RemindersRepository

class GetReminderUseCase(private val remindersRepository: RemindersRepository) :
    BaseUseCase<Int, EmailReminder> {
    override suspend operator fun invoke(params: Int): EmailReminder {
        return remindersRepository.getReminder(params)
    }
}
