/*
 * Implements HistoryDao on top of the RoomDatabase it is given. Each write method runs in its own
 * transaction, and the three fixed deletes reuse shared prepared statements that are acquired and
 * released around each call. Every read, including the LiveData one, turns its cursor into History
 * objects through readHistories. The LiveData query is re-run whenever the histories table
 * changes.
 */
package com.calbedor.tvcast.screenmirroring.data.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbedor.tvcast.screenmirroring.data.entity.History;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for histories, in the form Room generates for HistoryDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;
    private final EntityDeletionOrUpdateAdapter<History> __updateAdapterOfHistory;
    // Shared statements are compiled once and reused. Each acquire must be matched by a release so
    // the next call can use the statement.
    private final SharedSQLiteStatement __preparedStmtOfDeleteHistoryById;
    private final SharedSQLiteStatement __preparedStmtOfDeleteHistoryByPath;
    private final SharedSQLiteStatement __preparedStmtOfDeleteHistories;

    public HistoryDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new History gets the next id.
                return "INSERT OR REPLACE INTO `histories` (`id`,`path`,`date`,`type`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull History entity) {
                // A new History still has id 0, so this binds 0, and nullif turns it into NULL.
                // For example, inserting new History("a", t, 1) makes SQLite assign the next id.
                statement.bindLong(1, entity.getId());
                // The path column is nullable, so a null path is stored as NULL rather than
                // rejected.
                if (entity.getPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPath());
                }
                statement.bindLong(3, entity.getDate());
                statement.bindLong(4, entity.getType());
            }
        };
        this.__updateAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT: a constraint conflict cancels this statement and throws.
                return "UPDATE OR ABORT `histories` SET `id` = ?,`path` = ?,`date` = ?,`type` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull History entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPath());
                }
                statement.bindLong(3, entity.getDate());
                statement.bindLong(4, entity.getType());
                // The WHERE clause uses the same id as the SET clause, so the id itself never
                // changes.
                statement.bindLong(5, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteHistoryById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM histories WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteHistoryByPath = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM histories WHERE path = ?";
            }
        };
        this.__preparedStmtOfDeleteHistories = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM histories";
            }
        };
    }

    @Override
    public void insertHistory(final History history) {
        // Throws if a suspending transaction is open on this thread; a blocking call there could
        // stall it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The new id is not written back into the History object. Callers that need the id
            // must read the row again, for example with getHistoryByPath.
            __insertionAdapterOfHistory.insert(history);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateHistory(final History history) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of changed rows is ignored. An id that is not in the table simply changes
            // nothing.
            __updateAdapterOfHistory.handle(history);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteHistoryById(final int id) {
        __db.assertNotSuspendingTransaction();
        // Binding happens after acquire. The release in the outer finally returns the statement to
        // the pool even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistoryById.acquire();
        _stmt.bindLong(1, id);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteHistoryById.release(_stmt);
        }
    }

    @Override
    public void deleteHistoryByPath(final String path) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistoryByPath.acquire();
        // A null path binds NULL, and in SQL "path = NULL" matches no row, so a null path deletes
        // nothing.
        if (path == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, path);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteHistoryByPath.release(_stmt);
        }
    }

    @Override
    public void deleteHistoriesByIds(final List<Integer> ids) {
        __db.assertNotSuspendingTransaction();
        // One placeholder per id, each bound below.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM histories WHERE id IN (");
        // The statement is compiled on every call because the number of placeholders depends on
        // the list. For example, ids [3, 7] give "DELETE FROM histories WHERE id IN (?,?)". A null
        // element binds NULL, which matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Integer _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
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
    public void deleteHistories() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistories.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteHistories.release(_stmt);
        }
    }

    @Override
    public List<History> getHistories(final int type) {
        final String _sql = "SELECT * FROM histories WHERE type = ? ORDER BY date DESC";
        // Takes a pooled query object with one argument slot. It is released in the finally block
        // after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The rows come back newest first, because the SQL sorts by date in descending order.
            return readHistories(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<History>> getHistoriesLiveData(final int type) {
        // This query object is not released after each run. The Callable keeps it bound to the
        // same type for the whole life of the LiveData and releases it only in finalize.
        final String _sql = "SELECT * FROM histories WHERE type = ? ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, type);
        // The LiveData runs the query again whenever histories changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"histories"}, false, new Callable<List<History>>() {
            @Override
            @Nullable
            public List<History> call() {
                // The cursor is closed after each run, but the statement stays held for the next
                // run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readHistories(_cursor);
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
    public History getHistoryByPath(final String path) {
        final String _sql = "SELECT * FROM histories WHERE path = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (path == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, path);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<History> _result = readHistories(_cursor);
            // LIMIT 1 gives at most one row, so an empty list means no match and the method
            // returns null.
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Column indexes are looked up once by name before the loop. A missing column throws instead
    // of reading the wrong field.
    private static List<History> readHistories(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        // The list is sized from the row count, so it does not have to grow while rows are read.
        final List<History> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final String _tmpPath = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
            // id is not a constructor parameter, so it is set right after the object is built.
            final History _item = new History(_tmpPath, _cursor.getLong(_cursorIndexOfDate), _cursor.getInt(_cursorIndexOfType));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
        }
        return _result;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // History has only String, long and int fields, so no type converters are needed.
        return Collections.emptyList();
    }
}
