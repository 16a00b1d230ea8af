/*
 * A Room entity stored in the calendar_events table, also Parcelable so it can travel in Android
 * bundles. The default eventId of 0 counts as unset, so Room generates the key on insert.
 */
package info.myapp.allemailaccess.calendar.data.model

import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.parcelize.Parcelize

/**
 * Start time, duration and date are separate Long columns, while title, description and type may
 * be null.
 */
@Entity(tableName = "calendar_events")
@Parcelize
data class CalendarEvents(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "event_id") val eventId: Int = 0,
    @ColumnInfo(name = "event_title") val eventTitle: String?,
    @ColumnInfo(name = "event_start_time") val eventStartTime: Long,
    @ColumnInfo(name = "event_duration") val eventDuration: Long,
    @ColumnInfo(name = "event_date") val eventDate: Long,
    @ColumnInfo(name = "event_description") val eventDescription: String?,
    @ColumnInfo(name = "event_type") val eventType: String?
) : Parcelable
