/*
 * Keeps one process-wide database instance, built lazily with double-checked locking so that
 * concurrent first calls create it only once. The subscription DAO accessor is abstract and is
 * implemented by SMAppDatabase_Impl.
 */
package com.calbedor.tvcast.screenmirroring.inapp.data.disk;

import android.content.Context;

import app.cast.mirror.core.inapp.data.disk.SubscriptionDao;

import b.w.h_2;
import b.w.i_2;

public abstract class SMAppDatabase extends i_2 {

    public abstract SubscriptionDao subscriptionDao();

    /**
     * Volatile, so a thread that reads a non-null value outside the lock sees a fully built
     * object.
     */
    public static volatile SMAppDatabase INSTANCE;

    public static SMAppDatabase buildDatabase(final Context appContext) {
        i_2.a_2 builder = h_2.a(appContext, SMAppDatabase.class, "adp-smarttvcast-db");
        builder.b();
        return (SMAppDatabase) builder.a();
    }

    public static SMAppDatabase getInstance(final Context context) {
        if (INSTANCE == null) {
            synchronized (SMAppDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context, so the singleton never holds on to the
                    // caller's activity.
                    INSTANCE = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }
}
