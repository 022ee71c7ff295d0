package com.sylevio.skytj;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Keeps the application context for SkyReader.getInstance(). The system creates this provider
 * before Application.onCreate once the manifest declares it, e.g.
 * <provider android:name="com.sylevio.skytj.AppContext"
 * android:authorities="${applicationId}.skytj.appcontext" android:exported="false"/>.
 * It serves no data.
 */
public class AppContext extends ContentProvider {
    private static Context context;

    public static Context get() {
        return context;
    }

    @Override
    public boolean onCreate() {
        context = getContext().getApplicationContext();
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
