/*
 * Reminder storage in domain form: a list Flow, plus insert, delete and single lookup. getReminder
 * is not suspending, so callers move it off the main thread themselves.
 */
package info.myapp.allemailaccess.reminder.domain.repository

import info.myapp.allemailaccess.reminder.domain.model.EmailReminder

import kotlinx.coroutines.flow.Flow

interface RemindersRepository {
    fun getAllReminders(): Flow<List<EmailReminder>>

    suspend fun addReminder(reminder: EmailReminder): Long

    suspend fun deleteReminder(reminder: EmailReminder)

    fun getReminder(id: Int): EmailReminder
}
