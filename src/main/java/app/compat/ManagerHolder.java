package app.compat;

import android.content.Context;

import statusbar.settings.SettingsDatabase;

public final class ManagerHolder {
    public static final ManagerHolder INSTANCE;
    public SettingsDatabase database;

    static {
        ManagerHolder holder = new ManagerHolder();
        holder.database = null;
        INSTANCE = holder;
    }

    /**
     * Creates one SettingsDatabase per process, lazily and under the INSTANCE lock.
     */
    public static SettingsDatabase getDatabase(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.database == null) {
                // The application context is used so a shorter-lived context is not kept. If it is
                // null, the given context is used instead.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                INSTANCE.database = new SettingsDatabase(applicationContext);
            }
            return INSTANCE.database;
        }
    }
}
