/*
 * Maps CalendarEvents objects to and from rows of the calendar_events table through the
 * RoomDatabase given to the constructor. Insert, update and delete each run synchronously inside
 * their own transaction. That transaction commits only if setTransactionSuccessful is reached;
 * otherwise endTransaction rolls it back. The two list queries return Kotlin Flows that re-run
 * their SELECT whenever calendar_events changes, while getEventById runs once and blocks. Every
 * read builds a CalendarEvents from seven columns in a fixed order, so the column lists in the SQL
 * strings, the bind indexes and the constructor argument order must stay in step.
 */
package info.myapp.allemailaccess.calendar.data.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import info.myapp.allemailaccess.calendar.data.model.CalendarEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDAO_Impl implements EventDAO {
  // Database shared by every method here: transactions, compiled statements and flow invalidation
  // all go through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call, so its SQL text is prepared
  // against the same database.
  private final EntityInsertionAdapter<CalendarEvents> __insertionAdapterOfCalendarEvents;

  // Reused by updateEvent; it binds an entity's fields and executes the UPDATE keyed on event_id.
  private final EntityDeletionOrUpdateAdapter<CalendarEvents> __updateAdapterOfCalendarEvents;

  // Both adapters are created here, so the object is ready for writes as soon as construction
  // returns; no other setup call is needed.
  public EventDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarEvents = new EntityInsertionAdapter<CalendarEvents>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new event with id 0 is stored as NULL and the
        // database may assign a key, while id 7 stays 7 and, on a key conflict, OR REPLACE swaps
        // out the existing row 7.
        return "INSERT OR REPLACE INTO `calendar_events` (`event_id`,`event_title`,`event_start_time`,`event_duration`,`event_date`,`event_description`,`event_type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final CalendarEvents value) {
        // Parameter indexes 1 to 7 follow the column order in the INSERT text above; reordering
        // either one without the other writes values into the wrong columns.
        statement.bindLong(1, value.getEventId());
        // String fields may be null and are bound as SQL NULL; the long fields are primitives and
        // need no such check.
        if (value.getEventTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEventTitle());
        }
        statement.bindLong(3, value.getEventStartTime());
        statement.bindLong(4, value.getEventDuration());
        statement.bindLong(5, value.getEventDate());
        if (value.getEventDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEventDescription());
        }
        if (value.getEventType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getEventType());
        }
      }
    };
    this.__updateAdapterOfCalendarEvents = new EntityDeletionOrUpdateAdapter<CalendarEvents>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The eighth placeholder is the WHERE key, so an event is matched by its current id, and
        // OR ABORT cancels just this statement on a constraint violation.
        return "UPDATE OR ABORT `calendar_events` SET `event_id` = ?,`event_title` = ?,`event_start_time` = ?,`event_duration` = ?,`event_date` = ?,`event_description` = ?,`event_type` = ? WHERE `event_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final CalendarEvents value) {
        statement.bindLong(1, value.getEventId());
        if (value.getEventTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEventTitle());
        }
        statement.bindLong(3, value.getEventStartTime());
        statement.bindLong(4, value.getEventDuration());
        statement.bindLong(5, value.getEventDate());
        if (value.getEventDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEventDescription());
        }
        if (value.getEventType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getEventType());
        }
        // Binds the id a second time, for the WHERE clause, after the seven SET values.
        statement.bindLong(8, value.getEventId());
      }
    };
  }

  @Override
  public long insert(final CalendarEvents event) {
    // Throws if this blocking call is made from inside a coroutine-based Room transaction instead
    // of waiting on it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the prepared INSERT and returns the row id SQLite reports for the new or replaced
      // row.
      final long _result = __insertionAdapterOfCalendarEvents.insertAndReturnId(event);
      // Marking success before the finally block is what makes endTransaction commit; if
      // insertAndReturnId throws, this is skipped and the write is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEvent(final CalendarEvents event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows that handle reports is discarded, so an event whose id matches
      // no row is updated silently with no effect and no error.
      __updateAdapterOfCalendarEvents.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long... eventId) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built at call time because the number of placeholders depends on how many ids are
    // passed in the varargs array.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM calendar_events WHERE event_id LIKE ");
    // Appends one placeholder per id, so eventId.length and the number of bound values below
    // always match.
    StringUtil.appendPlaceholders(_stringBuilder, eventId.length);
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and bound before the transaction opens; only the execution runs
    // inside it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Bind indexes start at 1 and advance once per id, following the order of the varargs array.
    for (long _item : eventId) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<CalendarEvents>> getEventsList() {
    // Every emission holds all rows, sorted by event_date from smallest to largest.
    final String _sql = "SELECT * FROM calendar_events ORDER BY event_date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table's changes should re-run the Callable; false
    // means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"calendar_events"}, new Callable<List<CalendarEvents>>() {
      @Override
      @NonNull
      public List<CalendarEvents> call() throws Exception {
        // Runs on each re-query, so the cursor is opened and closed once per emission while the
        // same bound statement is reused.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than by position, so a missing column throws here
          // instead of returning misread data.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "event_title");
          final int _cursorIndexOfEventStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_start_time");
          final int _cursorIndexOfEventDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "event_duration");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "event_date");
          final int _cursorIndexOfEventDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "event_description");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
          // Presizing to the cursor's row count avoids growth copies; an empty table yields an
          // empty list, never null.
          final List<CalendarEvents> _result = new ArrayList<CalendarEvents>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CalendarEvents _item;
            final int _tmpEventId;
            // The id is read as an int even though it is bound as a long on writes, matching the
            // int the CalendarEvents constructor takes.
            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            final String _tmpEventTitle;
            if (_cursor.isNull(_cursorIndexOfEventTitle)) {
              _tmpEventTitle = null;
            } else {
              _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
            }
            final long _tmpEventStartTime;
            _tmpEventStartTime = _cursor.getLong(_cursorIndexOfEventStartTime);
            final long _tmpEventDuration;
            _tmpEventDuration = _cursor.getLong(_cursorIndexOfEventDuration);
            final long _tmpEventDate;
            _tmpEventDate = _cursor.getLong(_cursorIndexOfEventDate);
            final String _tmpEventDescription;
            if (_cursor.isNull(_cursorIndexOfEventDescription)) {
              _tmpEventDescription = null;
            } else {
              _tmpEventDescription = _cursor.getString(_cursorIndexOfEventDescription);
            }
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            }
            // Argument order must match the CalendarEvents constructor: id, title, start time,
            // duration, date, description, type.
            _item = new CalendarEvents(_tmpEventId,_tmpEventTitle,_tmpEventStartTime,_tmpEventDuration,_tmpEventDate,_tmpEventDescription,_tmpEventType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a mapping exception still frees the cursor before the flow
          // reports the error.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the Callable is collected, because the flow may run
        // the query many times over its life.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<CalendarEvents>> getUpComingEventsList(final long startingPoint) {
    // Filters on the start time, not on event_date, and sorts by the same column; with
    // startingPoint 1000, rows starting at 1000 and 1500 are kept and one at 999 is dropped.
    final String _sql = "SELECT * FROM calendar_events WHERE event_start_time >= ? ORDER BY event_start_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The bound value is set once here and stays fixed for every re-query this flow performs.
    _statement.bindLong(_argIndex, startingPoint);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"calendar_events"}, new Callable<List<CalendarEvents>>() {
      @Override
      @NonNull
      public List<CalendarEvents> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "event_title");
          final int _cursorIndexOfEventStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_start_time");
          final int _cursorIndexOfEventDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "event_duration");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "event_date");
          final int _cursorIndexOfEventDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "event_description");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
          final List<CalendarEvents> _result = new ArrayList<CalendarEvents>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CalendarEvents _item;
            final int _tmpEventId;
            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            final String _tmpEventTitle;
            if (_cursor.isNull(_cursorIndexOfEventTitle)) {
              _tmpEventTitle = null;
            } else {
              _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
            }
            final long _tmpEventStartTime;
            _tmpEventStartTime = _cursor.getLong(_cursorIndexOfEventStartTime);
            final long _tmpEventDuration;
            _tmpEventDuration = _cursor.getLong(_cursorIndexOfEventDuration);
            final long _tmpEventDate;
            _tmpEventDate = _cursor.getLong(_cursorIndexOfEventDate);
            final String _tmpEventDescription;
            if (_cursor.isNull(_cursorIndexOfEventDescription)) {
              _tmpEventDescription = null;
            } else {
              _tmpEventDescription = _cursor.getString(_cursorIndexOfEventDescription);
            }
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            }
            _item = new CalendarEvents(_tmpEventId,_tmpEventTitle,_tmpEventStartTime,_tmpEventDuration,_tmpEventDate,_tmpEventDescription,_tmpEventType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public CalendarEvents getEventById(final long eventId) {
    // Matches event_id against the bound id; only the first matching row is turned into an object
    // below.
    final String _sql = "SELECT * FROM calendar_events WHERE event_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    // Blocks the calling thread, so it is checked against use inside a suspending transaction just
    // like the write methods.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "event_title");
      final int _cursorIndexOfEventStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_start_time");
      final int _cursorIndexOfEventDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "event_duration");
      final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "event_date");
      final int _cursorIndexOfEventDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "event_description");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final CalendarEvents _result;
      // moveToFirst returns false when no row matched, which leads to the null result below.
      if (_cursor.moveToFirst()) {
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        final String _tmpEventTitle;
        if (_cursor.isNull(_cursorIndexOfEventTitle)) {
          _tmpEventTitle = null;
        } else {
          _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
        }
        final long _tmpEventStartTime;
        _tmpEventStartTime = _cursor.getLong(_cursorIndexOfEventStartTime);
        final long _tmpEventDuration;
        _tmpEventDuration = _cursor.getLong(_cursorIndexOfEventDuration);
        final long _tmpEventDate;
        _tmpEventDate = _cursor.getLong(_cursorIndexOfEventDate);
        final String _tmpEventDescription;
        if (_cursor.isNull(_cursorIndexOfEventDescription)) {
          _tmpEventDescription = null;
        } else {
          _tmpEventDescription = _cursor.getString(_cursorIndexOfEventDescription);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        _result = new CalendarEvents(_tmpEventId,_tmpEventTitle,_tmpEventStartTime,_tmpEventDuration,_tmpEventDate,_tmpEventDescription,_tmpEventType);
      } else {
        // No matching row means null, so callers must handle a missing event.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the flow queries, this statement serves a single query, so it is released right
      // after the cursor closes.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every mapped field is a primitive or a String, so no custom type converter is
    // involved.
    return Collections.emptyList();
  }
}
