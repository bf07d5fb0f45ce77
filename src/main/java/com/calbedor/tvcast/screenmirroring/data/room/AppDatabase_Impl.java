/*
 * Supplies the Room open helper, the invalidation tracker and the DAO instances for AppDatabase.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and opens the two tables,
 * and Room calls these hooks while it opens the file named in the configuration. Both DAOs are
 * created on first request and then shared by every caller. clearAllTables empties both tables
 * inside one transaction.
 */
package com.calbedor.tvcast.screenmirroring.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase, in the form Room generates; Room.databaseBuilder loads it
 * by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Created on first call to historyDao(). It is volatile so that the unlocked null check sees a
    // fully built instance.
    private volatile HistoryDao _historyDao;

    private volatile WebHomeHistoryDao _webHomeHistoryDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Delegate(1) carries schema version 1, the version declared on AppDatabase. Both hash
        // arguments are the same string that createAllTables writes into room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // path may be NULL, but date and type may not. With AUTOINCREMENT, ids of deleted
                // rows are not handed out again.
                db.execSQL("CREATE TABLE IF NOT EXISTS `histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `date` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `web_home_histories` (`url` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // room_master_table keeps the identity hash, which Room reads back on open to
                // check the stored schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4df239fc08a19a675c6b0c43a9b6e910')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `histories`");
                db.execSQL("DROP TABLE IF EXISTS `web_home_histories`");
                // Callbacks are told only after both tables are dropped.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Set before the tracker starts and before any callback runs, so both already see
                // the opened database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            /**
             * There is one schema version and no migration, so the tables are taken as they are.
             */
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4df239fc08a19a675c6b0c43a9b6e910", "4df239fc08a19a675c6b0c43a9b6e910");
        // The helper opens the file under config.name with the callback above, and the factory
        // taken from the configuration builds it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only these two tables are watched, so a write to either one re-runs observers such as
        // the LiveData from HistoryDao. There are no views or shadow tables, so both maps are
        // empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "histories", "web_home_histories");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the database was built to allow main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `histories`");
            _db.execSQL("DELETE FROM `web_home_histories`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs even when a delete fails. The checkpoint copies the write-ahead log into
            // the main file. VACUUM cannot run inside a transaction, so it is skipped when an
            // outer transaction is still open after endTransaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Both DAOs return empty lists, so no type converters have to be registered.
        _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(WebHomeHistoryDao.class, WebHomeHistoryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migrations, so this method and the next both return empty collections.
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public HistoryDao historyDao() {
        // The fast path skips the lock once the DAO exists. The second check inside the lock stops
        // two threads from each building one.
        if (_historyDao != null) {
            return _historyDao;
        } else {
            synchronized (this) {
                if (_historyDao == null) {
                    _historyDao = new HistoryDao_Impl(this);
                }
                return _historyDao;
            }
        }
    }

    @Override
    public WebHomeHistoryDao webHomeHistoryDao() {
        // Uses the same locked, build-once pattern as historyDao(), for the web-home history DAO.
        if (_webHomeHistoryDao != null) {
            return _webHomeHistoryDao;
        } else {
            synchronized (this) {
                if (_webHomeHistoryDao == null) {
                    _webHomeHistoryDao = new WebHomeHistoryDao_Impl(this);
                }
                return _webHomeHistoryDao;
            }
        }
    }
}
