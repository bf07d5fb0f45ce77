package com.calbedor.tvcast.screenmirroring.data.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.calbedor.tvcast.screenmirroring.data.entity.History;
import com.calbedor.tvcast.screenmirroring.data.entity.WebHomeHistoryEntity;

/**
 * The app's Room database: the cast history and the web-home history.
 */
@Database(entities = {History.class, WebHomeHistoryEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static volatile AppDatabase instance = null;

    /**
     * The recent lists read the history on the main thread, so main-thread queries are allowed.
     */
    public static AppDatabase buildDatabase(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, "app-database")
                .allowMainThreadQueries()
                .build();
    }

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public abstract HistoryDao historyDao();

    public abstract WebHomeHistoryDao webHomeHistoryDao();
}
