package com.evrelix.statusbar.room;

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
}
