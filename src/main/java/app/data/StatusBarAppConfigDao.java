package app.data;

import app.tasks.x_2;

import com.google.android.gms.internal.measurement.a4_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StatusBarAppConfigDao {
    public final x_2 __db;
    public final EntityInsertAdapter __insertAdapterOfStatusBarAppConfigEntity;

    public StatusBarAppConfigDao(x_2 __db) {
        this.__db = __db;
        // Index 1 selects the StatusBarAppConfigEntity bindings.
        this.__insertAdapterOfStatusBarAppConfigEntity = new EntityInsertAdapter(1);
    }

    /** Every stored per-app status bar config, in table order. */
    @SuppressWarnings("unchecked")
    public final List<StatusBarAppConfigEntity> getAll() {
        Function1<j2.a_2, List<StatusBarAppConfigEntity>> query = connection -> {
            j2.c_2 statement = connection.C("SELECT `package_name`, `use_global_settings`, `color_method`, `accent_color`, `background_color` FROM `status_bar_app_config`");
            try {
                List<StatusBarAppConfigEntity> result = new ArrayList<>();
                while (statement.y()) {
                    result.add(new StatusBarAppConfigEntity(
                            statement.getText(0),
                            statement.getLong(1) != 0,
                            statement.getText(2),
                            (int) statement.getLong(3),
                            (int) statement.getLong(4)));
                }
                return result;
            } finally {
                statement.close();
            }
        };
        return (List<StatusBarAppConfigEntity>) a4_2.F(this.__db, true, false, query);
    }
}
