/*
 * Room database for the template table at schema version 1, with icons stored through
 * TemplateIconConverter. getDatabase builds it once, from the application context, so no activity
 * is held.
 */
package info.myapp.allemailaccess.templates.data

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [Template::class], version = 1, exportSchema = false)
@TypeConverters(TemplateIconConverter::class)
abstract class TemplateDatabase : RoomDatabase() {
    abstract fun templateDao(): TemplateDao

    companion object {
        @Volatile
        private var INSTANCE: TemplateDatabase? = null

        /**
         * One instance per process, built on first use.
         */
        fun getDatabase(context: Context): TemplateDatabase =
            INSTANCE ?: synchronized(this) {
                // Checked again under the lock, so two racing first calls still build one
                // database.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    TemplateDatabase::class.java,
                    "template_db"
                ).build().also { INSTANCE = it }
            }
    }
}
