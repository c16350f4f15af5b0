package com.evrelix.statusbar.room;

import android.content.Context;

import androidx.room.Room;

import migration.SchemaVersion;

import persistence.BaseDatabase;

import app.data.AppShortcutDao;
import app.data.StatusBarAppConfigDao;

public abstract class AppDatabase extends BaseDatabase {
    /**
     * Shared instance guarded by lock. volatile so a value written under the lock is seen by other
     * threads.
     */
    public static volatile AppDatabase instance;

    public static final Object lock = new Object();

    public static final SchemaVersion schemaVersion = new SchemaVersion(1, 2, 7);

    public abstract AppShortcutDao getItemDao();

    public abstract StatusBarAppConfigDao getTagDao();

    /** The app's database (file "app_database"), opened on first use. */
    public static AppDatabase getInstance(Context context) {
        AppDatabase db = instance;
        if (db == null) {
            synchronized (lock) {
                db = instance;
                if (db == null) {
                    db = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database").build();
                    instance = db;
                }
            }
        }
        return db;
    }
}
