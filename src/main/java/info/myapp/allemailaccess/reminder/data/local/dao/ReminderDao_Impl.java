/*
 * Maps rows of the reminder table to and from EmailReminderImpl. The constructor builds one insert
 * adapter and one delete adapter on the shared database. insert and delete each wrap a single
 * adapter call in a transaction run through CoroutinesRoom.execute. getAll and getReminder both
 * turn cursor rows into objects through __entityFromCursor. Unlike the others, getReminder runs on
 * the caller's thread and returns once the row is read.
 */
package info.myapp.allemailaccess.reminder.data.local.dao;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import info.myapp.allemailaccess.reminder.data.local.model.EmailReminderImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of ReminderDao, written in the form Room's processor gives. The writes are
 * suspend functions run on Room's transaction executor; getAll is a Flow that re-runs whenever
 * the reminder table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReminderDao_Impl implements ReminderDao {
  // The one database that every statement, transaction and table observer here goes through.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement; bind fills its eight placeholders from one reminder, in
  // column order.
  private final EntityInsertionAdapter<EmailReminderImpl> __insertionAdapterOfEmailReminderImpl;

  // Holds the delete statement, which matches on id alone, so the other fields of the passed
  // reminder are ignored.
  private final EntityDeletionOrUpdateAdapter<EmailReminderImpl> __deletionAdapterOfEmailReminderImpl;

  public ReminderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmailReminderImpl = new EntityInsertionAdapter<EmailReminderImpl>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 is bound as NULL, so the database assigns the next id.
        return "INSERT OR REPLACE INTO `reminder` (`id`,`title`,`content`,`location_title`,`latitude`,`longitude`,`email_title`,`email_url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EmailReminderImpl entity) {
        // Any nonzero id names a row to overwrite: for example, a reminder loaded with id 7 and
        // saved again replaces row 7.
        statement.bindLong(1, entity.getId());
        // title and location title are bound without a null check, unlike the optional columns
        // below.
        statement.bindString(2, entity.getTitle());
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        statement.bindString(4, entity.getLocationTitle());
        // Latitude and longitude are boxed Doubles, and the null check comes before the unboxing
        // that bindDouble needs.
        if (entity.getLatitude() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLongitude());
        }
        if (entity.getEmailTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEmailTitle());
        }
        if (entity.getEmailUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEmailUrl());
        }
      }
    };
    this.__deletionAdapterOfEmailReminderImpl = new EntityDeletionOrUpdateAdapter<EmailReminderImpl>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A reminder whose id has no row deletes nothing and raises no error.
        return "DELETE FROM `reminder` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EmailReminderImpl entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final EmailReminderImpl reminder,
      final Continuation<? super Long> $completion) {
    // true runs the callable on Room's transaction dispatcher, and the call suspends until it
    // finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If the insert throws, endTransaction runs without setTransactionSuccessful, so the write
        // is rolled back.
        __db.beginTransaction();
        try {
          // The value returned is the row id SQLite reports for the written row.
          final Long _result = __insertionAdapterOfEmailReminderImpl.insertAndReturnId(reminder);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final EmailReminderImpl reminder,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the count of deleted rows, which is discarded here.
          __deletionAdapterOfEmailReminderImpl.handle(reminder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<EmailReminderImpl>> getAll() {
    final String _sql = "SELECT * FROM reminder";
    // Acquired once for the Flow's lifetime and reused on every re-run of the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the reads run outside a transaction; the table array names what Room watches for
    // changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"reminder"}, new Callable<List<EmailReminderImpl>>() {
      @Override
      @NonNull
      public List<EmailReminderImpl> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<EmailReminderImpl> _result = new ArrayList<EmailReminderImpl>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityFromCursor(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is given back only when the callable is garbage collected, not when
        // collection stops.
        _statement.release();
      }
    });
  }

  @Override
  public EmailReminderImpl getReminder(final int id) {
    final String _sql = "SELECT * FROM reminder WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Fails fast when called from inside a suspending Room transaction; the read itself blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final EmailReminderImpl _result;
      // Null when no row has this id.
      if (_cursor.moveToFirst()) {
        _result = __entityFromCursor(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released whether the read succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up every column index by name on each call, throwing if a column is missing, then reads
  // one row into a new entity in constructor order.
  private EmailReminderImpl __entityFromCursor(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    final int _cursorIndexOfLocationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "location_title");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
    final int _cursorIndexOfEmailTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "email_title");
    final int _cursorIndexOfEmailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "email_url");
    final int _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    final String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
    final String _tmpLocationTitle = _cursor.getString(_cursorIndexOfLocationTitle);
    // getDouble yields a primitive, so only the isNull check lets a missing coordinate come back
    // as null rather than as a number.
    final Double _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getDouble(_cursorIndexOfLatitude);
    final Double _tmpLongitude = _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getDouble(_cursorIndexOfLongitude);
    final String _tmpEmailTitle = _cursor.isNull(_cursorIndexOfEmailTitle) ? null : _cursor.getString(_cursorIndexOfEmailTitle);
    final String _tmpEmailUrl = _cursor.isNull(_cursorIndexOfEmailUrl) ? null : _cursor.getString(_cursorIndexOfEmailUrl);
    return new EmailReminderImpl(_tmpId, _tmpTitle, _tmpContent, _tmpLocationTitle, _tmpLatitude, _tmpLongitude, _tmpEmailTitle, _tmpEmailUrl);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is read as an int, a double or a string, so no type converter is
    // needed.
    return Collections.emptyList();
  }
}
