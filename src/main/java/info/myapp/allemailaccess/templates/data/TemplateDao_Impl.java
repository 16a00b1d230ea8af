/*
 * Maps rows of the template table to and from Template objects through the Room database given to
 * the constructor. The constructor builds an insert adapter, an update adapter and one shared
 * DELETE statement. The insert and update adapters bind a Template's id, title, content and icon,
 * with the icon turned into an int by a TemplateIconConverter. Each of the three writes first
 * checks it is not inside a suspending transaction. It then runs in its own transaction, marked
 * successful only if the statement returned without throwing. getTemplates hands Room a query and
 * a Callable that turns the cursor into a list of Template.
 */
package info.myapp.allemailaccess.templates.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of TemplateDao, in the form Room's compiler gives. Each write runs in its own
 * transaction, and getTemplates is a Flow that re-runs whenever the template table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplateDao_Impl implements TemplateDao {
  // Database that every statement and transaction of this DAO runs on; its table changes also wake
  // the getTemplates flow.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Template> __insertionAdapterOfTemplate;

  // One converter serves both adapters and the query, so an icon is written and read back through
  // the same int mapping.
  private final TemplateIconConverter __templateIconConverter = new TemplateIconConverter();

  private final EntityDeletionOrUpdateAdapter<Template> __updateAdapterOfTemplate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public TemplateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemplate = new EntityInsertionAdapter<Template>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) lets the database assign the id of a new Template (id 0).
        return "INSERT OR ABORT INTO `template` (`id`,`title`,`content`,`icon`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Template entity) {
        // An id of 0 reaches nullif(?, 0) as NULL, so SQLite picks the id of a new Template; any
        // other id is inserted as given, and a clash with an existing row aborts the statement.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getContent());
        final int _tmp = __templateIconConverter.fromTemplateIcon(entity.getIcon());
        statement.bindLong(4, _tmp);
      }
    };
    // The row is matched by id, and the id is bound twice, as the new value and in WHERE, so the
    // row keeps its id.
    this.__updateAdapterOfTemplate = new EntityDeletionOrUpdateAdapter<Template>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `template` SET `id` = ?,`title` = ?,`content` = ?,`icon` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Template entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getContent());
        final int _tmp = __templateIconConverter.fromTemplateIcon(entity.getIcon());
        statement.bindLong(4, _tmp);
        // This is the WHERE id; a Template whose id has no row updates nothing and raises no
        // error.
        statement.bindLong(5, entity.getId());
      }
    };
    // One compiled DELETE kept for reuse; deleteById borrows it with acquire and gives it back
    // with release.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM template WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Template template) {
    // Fails at once when called inside a suspending transaction, which this blocking call cannot
    // take part in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value is the new row's id; with rows 1 to 4 ever inserted, a new Template
      // with id 0 gets 5.
      final long _result = __insertionAdapterOfTemplate.insertAndReturnId(template);
      // Without this mark endTransaction rolls the insert back, which is what happens when
      // insertAndReturnId throws.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Template template) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the Template and runs the UPDATE; its count of changed rows is dropped, so
      // update gives no sign whether a row matched.
      __updateAdapterOfTemplate.handle(template);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Deleting an id that has no row changes zero rows and is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Runs even when the delete throws, so the shared statement is always handed back for the
      // next call.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public Flow<List<Template>> getTemplates() {
    final String _sql = "SELECT * FROM template ORDER BY id ASC";
    // The query takes no arguments, hence 0; the statement is released only in finalize below,
    // since the flow may re-run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no transaction around the read; listing template makes Room re-run call after
    // each change to that table and emit the new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"template"}, new Callable<List<Template>>() {
      @Override
      @NonNull
      public List<Template> call() throws Exception {
        // Each run of call opens its own cursor and closes it in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<Template> _result = new ArrayList<Template>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Template _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final TemplateIcon _tmpIcon;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIcon);
            // The stored int goes back through the same converter that wrote it.
            _tmpIcon = __templateIconConverter.toTemplateIcon(_tmp);
            _item = new Template(_tmpId,_tmpTitle,_tmpContent,_tmpIcon);
            _result.add(_item);
          }
          // Rows arrive in ascending id order, as the query sorts them.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled query statement back once the Callable is collected, since nothing else
        // releases it.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Nothing has to be supplied from outside; the icon converter is created inside this class.
    return Collections.emptyList();
  }
}
