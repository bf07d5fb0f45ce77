/*
 * Stores and reads rows of the web_home_histories table through Room. addHistory upserts one
 * entity and removeHistory deletes by id, each in a transaction run by CoroutinesRoom.execute.
 * getHistories returns a Flow that selects every row again whenever that table changes. When a
 * Sentry span is current, each body opens a child span named for the DAO, finishes it on exit and
 * marks it OK only on success.
 */
package com.calbedor.tvcast.screenmirroring.data.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbedor.tvcast.screenmirroring.data.entity.WebHomeHistoryEntity;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class WebHomeHistoryDao_Impl implements WebHomeHistoryDao {
    private final RoomDatabase __db;
    /**
     * Tries the insert adapter first and falls back to the update adapter when the insert hits a
     * unique-key conflict, which gives insert-or-update behaviour.
     */
    private final EntityUpsertionAdapter<WebHomeHistoryEntity> __upsertionAdapterOfWebHomeHistoryEntity;
    private final SharedSQLiteStatement __preparedStmtOfRemoveHistory;

    public WebHomeHistoryDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        // Compiled once and shared: acquire and release hand out the same statement, so every use
        // must release it.
        this.__preparedStmtOfRemoveHistory = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM web_home_histories WHERE id = ?";
            }
        };
        this.__upsertionAdapterOfWebHomeHistoryEntity = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<WebHomeHistoryEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif turns an id of 0 into NULL, e.g. id 0 inserts NULL and leaves the key for
                // the database to assign, while id 7 inserts 7 as given.
                return "INSERT INTO `web_home_histories` (`url`,`id`) VALUES (?,nullif(?, 0))";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull WebHomeHistoryEntity entity) {
                statement.bindString(1, entity.getUrl());
                statement.bindLong(2, entity.getId());
            }
        }, new EntityDeletionOrUpdateAdapter<WebHomeHistoryEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The id is bound twice, once as the new value, which leaves it unchanged, and
                // once to find the row to update.
                return "UPDATE `web_home_histories` SET `url` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull WebHomeHistoryEntity entity) {
                statement.bindString(1, entity.getUrl());
                statement.bindLong(2, entity.getId());
                statement.bindLong(3, entity.getId());
            }
        });
    }

    @Override
    public Object addHistory(final WebHomeHistoryEntity webSearchHistory, Continuation<? super Unit> $completion) {
        // The true flag runs the callable in Room's transaction context, and the call suspends
        // until the callable returns.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                ISpan span;
                // Sentry.getSpan() is null when no trace is active; then no child span is made and
                // the span checks below are skipped.
                ISpan scope = Sentry.getSpan();
                if (scope == null) {
                    span = null;
                } else {
                    span = scope.startChild("db.sql.room", "com.calbedor.tvcast.screenmirroring.data.room.WebHomeHistoryDao");
                }
                WebHomeHistoryDao_Impl.this.__db.beginTransaction();
                try {
                    WebHomeHistoryDao_Impl.this.__upsertionAdapterOfWebHomeHistoryEntity.upsert(webSearchHistory);
                    // Marked successful only after the upsert returns; if the upsert throws,
                    // endTransaction in the finally rolls the write back and the span finishes
                    // without an OK status.
                    WebHomeHistoryDao_Impl.this.__db.setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return unit;
                } finally {
                    WebHomeHistoryDao_Impl.this.__db.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<WebHomeHistoryEntity>> getHistories() {
        final String _sql = "SELECT * FROM web_home_histories";
        // The query has no placeholders, so it takes zero bind arguments; the same statement is
        // reused every time the flow re-runs the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false runs the query outside a transaction, and listing the table makes Room re-emit
        // whenever a write invalidates it.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"web_home_histories"}, new Callable<List<WebHomeHistoryEntity>>() {
            @Override
            @NonNull
            public List<WebHomeHistoryEntity> call() {
                ISpan span;
                ISpan scope = Sentry.getSpan();
                if (scope == null) {
                    span = null;
                } else {
                    span = scope.startChild("db.sql.room", "com.calbedor.tvcast.screenmirroring.data.room.WebHomeHistoryDao");
                }
                Cursor _cursor = DBUtil.query(WebHomeHistoryDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Sized to the row count so the list never has to grow; an empty table yields
                    // an empty list, not null.
                    List<WebHomeHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        int tmpId = _cursor.getInt(_cursorIndexOfId);
                        WebHomeHistoryEntity _item = new WebHomeHistoryEntity(tmpUrl, tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every exit, including when getColumnIndexOrThrow
                    // throws for a missing column.
                    _cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                }
            }

            // The query object lives as long as this callable, because the flow may run it many
            // times; it goes back to Room's pool only when the callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object removeHistory(final int id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                ISpan span;
                ISpan scope = Sentry.getSpan();
                if (scope == null) {
                    span = null;
                } else {
                    span = scope.startChild("db.sql.room", "com.calbedor.tvcast.screenmirroring.data.room.WebHomeHistoryDao");
                }
                // The shared delete statement is bound before the transaction opens and is
                // released in the outer finally even if the delete throws; an id that matches
                // nothing deletes no rows and raises no error.
                SupportSQLiteStatement stmt = WebHomeHistoryDao_Impl.this.__preparedStmtOfRemoveHistory.acquire();
                stmt.bindLong(1, id);
                try {
                    WebHomeHistoryDao_Impl.this.__db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        WebHomeHistoryDao_Impl.this.__db.setTransactionSuccessful();
                        Unit unit = Unit.INSTANCE;
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        return unit;
                    } finally {
                        WebHomeHistoryDao_Impl.this.__db.endTransaction();
                        if (span != null) {
                            span.finish();
                        }
                    }
                } finally {
                    WebHomeHistoryDao_Impl.this.__preparedStmtOfRemoveHistory.release(stmt);
                }
            }
        }, $completion);
    }

    /**
     * No type converters are needed, since both columns map to plain string and integer types.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
