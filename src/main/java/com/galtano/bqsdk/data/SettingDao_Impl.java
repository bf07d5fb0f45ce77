/*
 * Reads and writes Setting rows in the Setting table through Room, one column per entity field.
 * Both writes run in one transaction that commits only when the adapter call returns normally;
 * both reads take a pooled RoomSQLiteQuery, walk a cursor and release both in a finally block.
 * Each method opens a Sentry child span "db.sql.room" when the current scope has an active span
 * and finishes it on every exit. Null fields round-trip as SQL NULL, and valueBoolean is stored as
 * 1 or 0.
 */
package com.galtano.bqsdk.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingDao_Impl implements SettingDao {
  // Each method asserts it is not inside a suspending transaction before using the database.
  private final RoomDatabase __db;

  // Created once here; it keeps its compiled INSERT and reuses it across calls.
  private final EntityInsertionAdapter<Setting> __insertionAdapterOfSetting;

  private final EntityDeletionOrUpdateAdapter<Setting> __deletionAdapterOfSetting;

  public SettingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSetting = new EntityInsertionAdapter<Setting>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw and undo the current statement; insertAll
        // then never marks its transaction successful, so the whole batch rolls back.
        return "INSERT OR ABORT INTO `Setting` (`id`,`mapName`,`valueString`,`valueInt`,`valueFloat`,`valueBoolean`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Setting value) {
        // id is always bound as a number; it has no null case, unlike the other five columns.
        stmt.bindLong(1, value.getId());
        if (value.getMapName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMapName());
        }
        if (value.getValueString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValueString());
        }
        if (value.getValueInt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getValueInt());
        }
        if (value.getValueFloat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getValueFloat());
        }
        final Integer _tmp;
        // true becomes 1 and false 0, and null stays NULL; reads turn any nonzero value back into
        // true.
        if (value.getValueBoolean() == null) {
          _tmp = null;
        } else {
          _tmp = value.getValueBoolean() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    this.__deletionAdapterOfSetting = new EntityDeletionOrUpdateAdapter<Setting>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only id decides which row goes, so the other fields of the Setting passed in are
        // ignored; an id with no row deletes nothing and throws nothing.
        return "DELETE FROM `Setting` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Setting value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty: no field needs a TypeConverter.
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final Setting... users) {
    // With no active span, _span stays null and every span call below is skipped.
    final ISpan _parent = Sentry.getSpan();
    final ISpan _span;
    if (_parent != null) {
      _span = _parent.startChild("db.sql.room", "com.galtano.bqsdk.data.SettingDao");
    } else {
      _span = null;
    }
    __db.assertNotSuspendingTransaction();
    // The transaction begins before the try so that the finally can always end it.
    __db.beginTransaction();
    try {
      // Runs the insert once per element of users; an empty array inserts nothing and still
      // commits.
      __insertionAdapterOfSetting.insert(users);
      // Reached only if every insert succeeded; a throw skips this and the OK status, so
      // endTransaction rolls back every row from this call.
      __db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } finally {
      // Commits if marked successful, otherwise rolls back; the span is finished either way.
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
    }
  }

  @Override
  public void delete(final Setting user) {
    final ISpan _parent = Sentry.getSpan();
    final ISpan _span;
    if (_parent != null) {
      _span = _parent.startChild("db.sql.room", "com.galtano.bqsdk.data.SettingDao");
    } else {
      _span = null;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the Setting's id and runs the DELETE once.
      __deletionAdapterOfSetting.handle(user);
      __db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
    }
  }

  @Override
  public List<Setting> getAll() {
    final ISpan _parent = Sentry.getSpan();
    final ISpan _span;
    if (_parent != null) {
      _span = _parent.startChild("db.sql.room", "com.galtano.bqsdk.data.SettingDao");
    } else {
      _span = null;
    }
    // No ORDER BY, so rows come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM setting";
    // Taken from Room's shared query pool, sized for zero arguments; the finally returns it with
    // release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "mapName");
      final int _cursorIndexOfValueString = CursorUtil.getColumnIndexOrThrow(_cursor, "valueString");
      final int _cursorIndexOfValueInt = CursorUtil.getColumnIndexOrThrow(_cursor, "valueInt");
      final int _cursorIndexOfValueFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "valueFloat");
      final int _cursorIndexOfValueBoolean = CursorUtil.getColumnIndexOrThrow(_cursor, "valueBoolean");
      // An empty table gives an empty list, never null.
      final List<Setting> _result = new ArrayList<Setting>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Setting _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpMapName;
        if (_cursor.isNull(_cursorIndexOfMapName)) {
          _tmpMapName = null;
        } else {
          _tmpMapName = _cursor.getString(_cursorIndexOfMapName);
        }
        final String _tmpValueString;
        if (_cursor.isNull(_cursorIndexOfValueString)) {
          _tmpValueString = null;
        } else {
          _tmpValueString = _cursor.getString(_cursorIndexOfValueString);
        }
        final Integer _tmpValueInt;
        if (_cursor.isNull(_cursorIndexOfValueInt)) {
          _tmpValueInt = null;
        } else {
          _tmpValueInt = _cursor.getInt(_cursorIndexOfValueInt);
        }
        final Integer _tmpValueFloat;
        if (_cursor.isNull(_cursorIndexOfValueFloat)) {
          _tmpValueFloat = null;
        } else {
          _tmpValueFloat = _cursor.getInt(_cursorIndexOfValueFloat);
        }
        final Boolean _tmpValueBoolean;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfValueBoolean)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfValueBoolean);
        }
        // NULL stays null; 0 becomes false and any other integer true, so a stored 2 reads as
        // true.
        if (_tmp == null) {
          _tmpValueBoolean = null;
        } else {
          _tmpValueBoolean = _tmp != 0;
        }
        _item = new Setting(_tmpId,_tmpMapName,_tmpValueString,_tmpValueInt,_tmpValueFloat,_tmpValueBoolean);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup closes the cursor, finishes the span, then returns the query to the pool, on
      // normal return and on exceptions alike; the reads never set a span status.
      _cursor.close();
      if (_span != null) {
        _span.finish();
      }
      _statement.release();
    }
  }

  @Override
  public Setting findByKey(final String mapName) {
    final ISpan _parent = Sentry.getSpan();
    final ISpan _span;
    if (_parent != null) {
      _span = _parent.startChild("db.sql.room", "com.galtano.bqsdk.data.SettingDao");
    } else {
      _span = null;
    }
    // LIKE, not =, so SQLite matches ASCII letters case-insensitively and treats % and _ in
    // mapName as wildcards: "theme" matches "THEME" and "a_b" matches "axb". LIMIT 1 keeps one row
    // when several match.
    final String _sql = "SELECT * FROM setting WHERE mapName LIKE ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single ? is bound at index 1, as SQLite parameter indexes start at 1.
    _statement.bindString(_argIndex, mapName);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "mapName");
      final int _cursorIndexOfValueString = CursorUtil.getColumnIndexOrThrow(_cursor, "valueString");
      final int _cursorIndexOfValueInt = CursorUtil.getColumnIndexOrThrow(_cursor, "valueInt");
      final int _cursorIndexOfValueFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "valueFloat");
      final int _cursorIndexOfValueBoolean = CursorUtil.getColumnIndexOrThrow(_cursor, "valueBoolean");
      final Setting _result;
      // No matching row makes moveToFirst false, so the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpMapName;
        if (_cursor.isNull(_cursorIndexOfMapName)) {
          _tmpMapName = null;
        } else {
          _tmpMapName = _cursor.getString(_cursorIndexOfMapName);
        }
        final String _tmpValueString;
        if (_cursor.isNull(_cursorIndexOfValueString)) {
          _tmpValueString = null;
        } else {
          _tmpValueString = _cursor.getString(_cursorIndexOfValueString);
        }
        final Integer _tmpValueInt;
        if (_cursor.isNull(_cursorIndexOfValueInt)) {
          _tmpValueInt = null;
        } else {
          _tmpValueInt = _cursor.getInt(_cursorIndexOfValueInt);
        }
        final Integer _tmpValueFloat;
        if (_cursor.isNull(_cursorIndexOfValueFloat)) {
          _tmpValueFloat = null;
        } else {
          _tmpValueFloat = _cursor.getInt(_cursorIndexOfValueFloat);
        }
        final Boolean _tmpValueBoolean;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfValueBoolean)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfValueBoolean);
        }
        if (_tmp == null) {
          _tmpValueBoolean = null;
        } else {
          _tmpValueBoolean = _tmp != 0;
        }
        _result = new Setting(_tmpId,_tmpMapName,_tmpValueString,_tmpValueInt,_tmpValueFloat,_tmpValueBoolean);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_span != null) {
        _span.finish();
      }
      _statement.release();
    }
  }
}
