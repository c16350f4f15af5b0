/*
 * Declares the Room database that exposes two DAOs and hands out one shared instance per process
 * through double-checked locking.
 */
package com.evrelix.statusbar.room;

import android.content.Context;

import androidx.room.Room;

import migration.SchemaVersion;

import persistence.BaseDatabase;

import app.data.AppShortcutDao;
import app.data.StatusBarAppConfigDao;

public abstract class AppDatabase extends BaseDatabase {
    /**
     * volatile makes a fully built database visible to other threads once it is assigned, which
     * the unlocked first read in getInstance relies on.
     */
    public static volatile AppDatabase instance;

    public static final Object lock = new Object();

    public static final SchemaVersion schemaVersion = new SchemaVersion(1, 2, 7);

    public abstract AppShortcutDao getItemDao();

    public abstract StatusBarAppConfigDao getTagDao();

    /** The database file's name. */
    public static final String NAME = "status_bar_database";

    /**
     * The process-wide database, built on first use (schema 2, migrating a version 1 file through
     * schemaVersion).
     */
    public static AppDatabase getInstance(Context context) {
        AppDatabase db = instance;
        if (db == null) {
            synchronized (lock) {
                // This is read again under the lock because another thread may have built the
                // database between the first check and taking the lock.
                db = instance;
                if (db == null) {
                    // The application context is used so the singleton never holds the caller's
                    // activity or service.
                    db = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, NAME)
                            .addMigrations(schemaVersion)
                            .build();
                    instance = db;
                }
            }
        }
        return db;
    }
}
