package app.data;

import app.tasks.x_2;

public final class StatusBarAppConfigDao {
    public final x_2 __db;
    public final EntityInsertAdapter __insertAdapterOfStatusBarAppConfigEntity;

    public StatusBarAppConfigDao(x_2 __db) {
        this.__db = __db;
        // Index 1 selects the StatusBarAppConfigEntity bindings.
        this.__insertAdapterOfStatusBarAppConfigEntity = new EntityInsertAdapter(1);
    }
}
