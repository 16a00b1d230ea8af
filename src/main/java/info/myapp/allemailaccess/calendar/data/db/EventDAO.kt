/*
 * Room access to the calendar_events table. Both list queries return flows that emit again when
 * the table changes. The other calls run once and return directly.
 */
package info.myapp.allemailaccess.calendar.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import info.myapp.allemailaccess.calendar.data.model.CalendarEvents

import kotlinx.coroutines.flow.Flow

@Dao
interface EventDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(event: CalendarEvents): Long

    @Update
    fun updateEvent(event: CalendarEvents)

    @Query("DELETE FROM calendar_events WHERE event_id LIKE :eventId")
    fun deleteById(vararg eventId: Long)

    @Query("SELECT * FROM calendar_events ORDER BY event_date ASC")
    fun getEventsList(): Flow<List<CalendarEvents>>

    /**
     * The bound is inclusive, so an event starting exactly at startingPoint is listed. Results
     * sort by start time, not by event_date as in getEventsList.
     */
    @Query("SELECT * FROM calendar_events WHERE event_start_time >= :startingPoint ORDER BY event_start_time ASC")
    fun getUpComingEventsList(startingPoint: Long): Flow<List<CalendarEvents>>

    @Query("SELECT * FROM calendar_events WHERE event_id LIKE :eventId")
    fun getEventById(eventId: Long): CalendarEvents?
}
