/*
 * Keeps one PackageManagerWrapper for the whole process in a static singleton and builds it on
 * first request.
 */
package app.compat;

import android.content.Context;

import statusbar.settings.PackageManagerWrapper;

public final class ManagerHolder {
    public static final ManagerHolder INSTANCE;
    /**
     * Read and written only while holding the INSTANCE monitor.
     */
    public PackageManagerWrapper database;

    static {
        ManagerHolder holder = new ManagerHolder();
        holder.database = null;
        INSTANCE = holder;
    }

    /**
     * Creates one PackageManagerWrapper per process, lazily and under the INSTANCE lock.
     */
    public static PackageManagerWrapper getDatabase(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.database == null) {
                // Uses the application context so the shared wrapper does not keep the caller's
                // context alive, and falls back to the given context when there is none.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                INSTANCE.database = new PackageManagerWrapper(applicationContext);
            }
            return INSTANCE.database;
        }
    }
}
