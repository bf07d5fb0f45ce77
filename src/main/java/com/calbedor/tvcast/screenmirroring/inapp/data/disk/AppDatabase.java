/*
 * Keeps one process-wide Room database file named "adp-smarttvcast-db" and exposes its
 * subscription DAO; getInstance builds it on first use.
 */
package com.calbedor.tvcast.screenmirroring.inapp.data.disk;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.SubscriptionDao;

public abstract class AppDatabase extends RoomDatabase {

    public static volatile AppDatabase instance = null;

    public static AppDatabase buildDatabase(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, "adp-smarttvcast-db")
                .e()
                .d();
    }

    /**
     * The second null check inside the lock stops two racing threads from building two databases,
     * and the application context keeps the singleton from holding a shorter-lived context.
     */
    public static AppDatabase getInstance(Context context){
        if(instance == null){
            synchronized (AppDatabase.class){
                if(instance == null){
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public abstract SubscriptionDao getSubscriptionDao();


}
