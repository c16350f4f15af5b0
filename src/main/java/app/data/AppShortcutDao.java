/*
 * Data-access object for app shortcut rows over one database handle, holding insert and delete
 * adapters and offering lookup by key.
 */
package app.data;

import app.adapters.EntityDeleteAdapter;
import app.tasks.DispatchLambda;

import app.tasks.x_2;

import com.google.android.gms.internal.measurement.a4_2;

public final class AppShortcutDao {
    public final x_2 __db;
    public final EntityInsertAdapter __insertAdapterOfAppShortcutEntity = new EntityInsertAdapter(0);
    public final EntityDeleteAdapter __deletionAdapterOfAppShortcutEntity = new EntityDeleteAdapter();

    public AppShortcutDao(x_2 __db) {
        this.__db = __db;
    }

    public final AppShortcutEntity findShortcut(String key) {
        // Runs through a4_2.F with the same flag pair, true then false, that getAll uses for its
        // SELECT.
        DispatchLambda query = new DispatchLambda(17, key);
        return (AppShortcutEntity) a4_2.F(this.__db, true, false, query);
    }
}
