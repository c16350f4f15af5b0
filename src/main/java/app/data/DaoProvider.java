/*
 * Supplier whose invoke builds a new DAO over the stored database on every call: index 0 gives
 * AppShortcutDao, any other value StatusBarAppConfigDao.
 */
package app.data;

import com.evrelix.statusbar.room.AppDatabase_Impl;

/**
 * Creates the DAO selected by {@code index}.
 */
public final class DaoProvider implements vc.a_2 {
    public final AppDatabase_Impl database;

    public DaoProvider(AppDatabase_Impl appDatabase_Impl, int index) {
        this.index = index;
        this.database = appDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return new AppShortcutDao(this.database);
            // Every non-zero index, negatives included, lands here.
            default:
                return new StatusBarAppConfigDao(this.database);
        }
    }

    public final int index;

}
