package info.myapp.allemailaccess.reminder.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import info.myapp.allemailaccess.reminder.data.local.model.EmailReminderImpl

import kotlinx.coroutines.flow.Flow

@Dao
interface ReminderDao {
    @Query("SELECT * FROM reminder")
    fun getAll(): Flow<List<EmailReminderImpl>>

    /**
     * A reminder with an existing id replaces its row, so editing saves through here too.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(reminder: EmailReminderImpl): Long

    @Delete
    suspend fun delete(reminder: EmailReminderImpl)

    @Query("SELECT * FROM reminder WHERE id = :id")
    fun getReminder(id: Int): EmailReminderImpl
}
