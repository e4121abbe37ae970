/*
 * Caches the installed-apps list twice: in a memory field and in a SQLite table whose rows keep
 * the list index as their position. saveCacheApps sets the memory copy at once and queues a
 * rewrite of the table. getCacheApps answers from memory when it can; otherwise it reads the table
 * in the background and delivers a copy on the UI thread. Writes, reads and the clearing rewrite
 * all go through AsyncTask's serial executor, so they run one after another in the order they were
 * queued.
 */
package com.brirelor.applocker.applock.fingerprint.data.db.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.brirelor.applocker.applock.fingerprint.data.db.DbListener;
import com.brirelor.applocker.applock.fingerprint.data.model.AppEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite cache of the installed-apps list, in the order it was saved (already sorted). Icons are
 * not stored; the list loads them by package name.
 */
public class AppDbHelper {
    private static AppDbHelper sInstance;
    private final Context mContext;
    private List<AppEntity> mCacheApps;

    private AppDbHelper(Context context) {
        mContext = context;
    }

    public static synchronized AppDbHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new AppDbHelper(appContext);
        }
        return sInstance;
    }

    private SQLiteDatabase getDatabase() {
        return SqliteDataController.getInstance(mContext).getWritableDatabase();
    }

    public void saveCacheApps(List<AppEntity> apps) {
        // The list is copied so later changes to the caller's list reach neither the memory cache
        // nor the pending write.
        final List<AppEntity> copy = new ArrayList<>(apps);
        mCacheApps = copy;
        // The write is queued on the serial executor, so it runs after any read or clear queued
        // before it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> writeCacheApps(copy));
    }

    private synchronized void writeCacheApps(List<AppEntity> apps) {
        SQLiteDatabase db = getDatabase();
        // The delete and all inserts run in one transaction. If anything throws, endTransaction
        // runs without setTransactionSuccessful and the old rows stay.
        db.beginTransaction();
        try {
            db.delete(SqliteDataController.TABLE_CACHE_APPS, null, null);
            for (int i = 0; i < apps.size(); i++) {
                AppEntity app = apps.get(i);
                ContentValues values = new ContentValues();
                // The list index becomes the primary key, and readCacheApps sorts by it. For
                // example, the list [x, y, z] is stored at positions 0, 1, 2 and reads back in
                // that order.
                values.put("position", i);
                values.put("package_name", app.getPackageName());
                values.put("name", app.getName());
                values.put("app_type", app.getAppType());
                values.put("priority", app.getPriority());
                values.put("description", app.getDescription());
                db.insert(SqliteDataController.TABLE_CACHE_APPS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private synchronized List<AppEntity> readCacheApps() {
        List<AppEntity> apps = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(SqliteDataController.TABLE_CACHE_APPS,
                new String[]{"package_name", "name", "app_type", "priority", "description"},
                null, null, null, null, "position")) {
            while (cursor.moveToNext()) {
                AppEntity app = new AppEntity();
                app.setPackageName(cursor.getString(0));
                app.setName(cursor.getString(1));
                app.setAppType(cursor.getInt(2));
                app.setPriority(cursor.getInt(3));
                app.setDescription(cursor.getString(4));
                apps.add(app);
            }
        }
        return apps;
    }

    /**
     * Reads the cache into memory early, so a later getCacheApps answers at once.
     */
    public void runGetCacheAppsTask() {
        getCacheApps(null);
    }

    public void getCacheApps(final DbListener<List<AppEntity>> listener) {
        if (mCacheApps != null) {
            if (listener != null) {
                // The listener gets a copy, so changes it makes to its list leave the cache
                // untouched.
                listener.onSuccess(new ArrayList<>(mCacheApps));
            }
            return;
        }
        // On a memory miss, the table is read on the serial executor and the result is handled on
        // the UI thread in onPostExecute.
        new AsyncTask<Void, Void, List<AppEntity>>() {
            private String mError;

            @Override
            protected List<AppEntity> doInBackground(Void... voids) {
                try {
                    return readCacheApps();
                } catch (RuntimeException e) {
                    mError = e.getMessage();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<AppEntity> apps) {
                // If a list was saved while this read ran, it is newer than the rows just read, so
                // it is kept, and the listener below receives that list instead.
                if (apps != null && mCacheApps == null) {
                    mCacheApps = apps;
                }
                if (listener == null) {
                    return;
                }
                if (apps != null) {
                    listener.onSuccess(new ArrayList<>(mCacheApps));
                } else {
                    listener.onFailure(mError);
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public void clearCacheApps() {
        // Memory is cleared at once so the next getCacheApps goes to the table. That read is
        // queued after this empty rewrite, so it finds no rows.
        mCacheApps = null;
        AsyncTask.SERIAL_EXECUTOR.execute(() -> writeCacheApps(new ArrayList<AppEntity>()));
    }
}
