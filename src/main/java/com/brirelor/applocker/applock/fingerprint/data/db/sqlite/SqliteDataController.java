/*
 * Opens one SQLite database holding the cache_apps table, with one helper instance per application
 * context. The table is created the first time the database is opened, and any version change
 * drops and rebuilds it, losing the cached rows.
 */
package com.brirelor.applocker.applock.fingerprint.data.db.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * Opens the app database, creating it on first use.
 */
public class SqliteDataController extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "applock.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Package-private so AppDbHelper can name the table in its queries.
     */
    static final String TABLE_CACHE_APPS = "cache_apps";

    private static SqliteDataController sInstance;
    private final Context mContext;

    private SqliteDataController(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    public static synchronized SqliteDataController getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new SqliteDataController(appContext);
        }
        return sInstance;
    }

    /**
     * Creates the database if it does not exist yet.
     */
    public boolean isCreatedDatabase() throws IOException {
        // getWritableDatabase creates the file and runs onCreate on the first call. If opening
        // fails, the SQLite error comes back as the cause of an IOException.
        try {
            return getWritableDatabase().isOpen();
        } catch (SQLiteException e) {
            throw new IOException("Cannot create " + DATABASE_NAME, e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // position is the primary key, so two rows with the same position cannot coexist;
        // AppDbHelper gives each row its own list index.
        db.execSQL("CREATE TABLE " + TABLE_CACHE_APPS + " (position INTEGER PRIMARY KEY, package_name TEXT NOT NULL,"
                + " name TEXT, app_type INTEGER, priority INTEGER, description TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change wipes the cached apps, and the table stays empty until the next
        // saveCacheApps.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CACHE_APPS);
        onCreate(db);
    }
}
