/*
 * Adapts the reminder DAO to the domain repository by converting between the EmailReminderImpl
 * entity and the EmailReminder model on every read and write.
 */
package info.myapp.allemailaccess.reminder.data.local

import info.myapp.allemailaccess.reminder.data.local.dao.ReminderDao
import info.myapp.allemailaccess.reminder.data.local.model.EmailReminderImpl
import info.myapp.allemailaccess.reminder.domain.model.EmailReminder
import info.myapp.allemailaccess.reminder.domain.repository.RemindersRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RemindersRepositoryImpl(
    private val reminderDao: ReminderDao
): RemindersRepository {
    override fun getAllReminders(): Flow<List<EmailReminder>> {
        // Each list the DAO flow emits is converted item by item into a new domain list.
        return reminderDao.getAll().map { reminders -> reminders.map { it.toEmailReminder() } }
    }

    override suspend fun addReminder(reminder: EmailReminder) : Long {
        return reminderDao.insert(EmailReminderImpl.from(reminder))
    }

    override suspend fun deleteReminder(reminder: EmailReminder) {
        // The converted entity carries the domain reminder's id, which is what the delete works
        // from.
        reminderDao.delete(EmailReminderImpl.from(reminder))
    }

    override fun getReminder(id: Int): EmailReminder {
        return reminderDao.getReminder(id).toEmailReminder()
    }
}
