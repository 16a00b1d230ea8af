/*
 * Defines the Room table "reminder" and converts its rows to and from the domain EmailReminder,
 * one field at a time.
 */
package info.myapp.allemailaccess.reminder.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import info.myapp.allemailaccess.reminder.domain.model.EmailReminder

/**
 * An id of 0 lets Room generate the key on insert. Title and locationTitle are the only text
 * columns that cannot be null.
 */
@Entity(tableName = "reminder")
data class EmailReminderImpl(

    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "content")
    val content: String?,
    @ColumnInfo(name = "location_title")
    val locationTitle: String,
    @ColumnInfo(name = "latitude")
    val latitude: Double?,
    @ColumnInfo(name = "longitude")
    val longitude: Double?,
    @ColumnInfo(name = "email_title")
    val emailTitle: String?,
    @ColumnInfo(name = "email_url")
    val emailUrl: String?,
) {
    companion object {
        /**
         * Copies by position, so this order must match the entity constructor. Swapping two fields
         * of the same type would still compile.
         */
        fun from(reminder: EmailReminder) : EmailReminderImpl {
            return EmailReminderImpl(
                reminder.id,
                reminder.title,
                reminder.content,
                reminder.locationTitle,
                reminder.latitude,
                reminder.longitude,
                reminder.emailTitle,
                reminder.emailUrl
            )
        }
    }

    /**
     * The reverse of from, again by position, so the order must match EmailReminder's constructor.
     */
    fun toEmailReminder() : EmailReminder {
        return EmailReminder(
            id,
            title,
            content,
            locationTitle,
            latitude,
            longitude,
            emailTitle,
            emailUrl
        )
    }
}
