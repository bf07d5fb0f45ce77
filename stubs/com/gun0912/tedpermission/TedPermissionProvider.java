// Stand-in for TedPermission (its core module is not served in the registry): keeps the application context, as the library's own provider does, so create() needs no context.
package com.gun0912.tedpermission;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Registered in the manifest (authority {@code <applicationId>.tedpermissionprovider}); the system
 * creates it before Application.onCreate, and it stores the application context for
 * {@link com.gun0912.tedpermission.normal.TedPermission}. It serves no data.
 */
public class TedPermissionProvider extends ContentProvider {

    private static volatile Context appContext;

    /** The application context, or null when the provider has not been created. */
    public static Context applicationContext() {
        return appContext;
    }

    /** Lets code that runs without the provider (e.g. a test) hand over the context. */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    @Override
    public boolean onCreate() {
        init(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
