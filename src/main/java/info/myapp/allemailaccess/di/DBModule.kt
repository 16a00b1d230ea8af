/*
 * Registers Koin singletons for two Room databases and the DAOs taken from them. The reminder
 * database is built here with the 1-to-2 migration, while the template database comes from its own
 * factory. Each DAO provider receives its database through get(), so every DAO of one database
 * shares a single instance.
 */
package info.myapp.allemailaccess.di

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import info.myapp.allemailaccess.calendar.data.db.EventDAO
import info.myapp.allemailaccess.reminder.data.local.RemindersDatabase
import info.myapp.allemailaccess.reminder.data.local.dao.ReminderDao
import info.myapp.allemailaccess.templates.data.TemplateDao
import info.myapp.allemailaccess.templates.data.TemplateDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val dbModule = module {

    single {
        // If an existing version-1 file is opened without this migration, Room fails to open it
        // rather than upgrading it.
        Room.databaseBuilder(
            androidContext(),
            RemindersDatabase::class.java,
            "reminder_db"
        )
            .addMigrations(migration1To2)
            .build()
    }

    single {
        TemplateDatabase.getDatabase(androidContext())
    }

    single {
        provideReminderDao(get())
    }

    single {
        provideEventDao(get())
    }

    single {
        provideTemplateDao(get())
    }

}

// Adds the calendar events table.
val migration1To2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE `calendar_events` (`event_id` INTEGER NOT NULL, `event_title` TEXT, " +
                    " `event_start_time` INTEGER NOT NULL, " +
                    "`event_duration` INTEGER NOT NULL, `event_date` INTEGER NOT NULL, " +
                    "`event_description` TEXT, " +
                    " `event_type` TEXT, " +
                    "PRIMARY KEY(`event_id`))"
        )
    }
}

/**
 * Events are read from the reminder database, so they share the reminder_db file with reminders.
 */
fun provideEventDao(db: RemindersDatabase): EventDAO {
    return db.eventsDao()
}

fun provideTemplateDao(db: TemplateDatabase): TemplateDao {
    return db.templateDao()
}

fun provideReminderDao(db: RemindersDatabase): ReminderDao {
    return db.reminderDao()
}
