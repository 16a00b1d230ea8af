package info.myapp.allemailaccess.reminder.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

import info.myapp.allemailaccess.calendar.data.db.EventDAO
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.reminder.data.local.dao.ReminderDao
import info.myapp.allemailaccess.reminder.data.local.model.EmailReminderImpl

/**
 * One database file for the location reminders and the calendar events. Version 1 held only the
 * reminders; migration1To2 (di/DBModule.kt) adds calendar_events.
 */
@Database(entities = [EmailReminderImpl::class, CalendarEvents::class], version = 2)
abstract class RemindersDatabase : RoomDatabase() {
    abstract fun reminderDao(): ReminderDao

    abstract fun eventsDao(): EventDAO
}
