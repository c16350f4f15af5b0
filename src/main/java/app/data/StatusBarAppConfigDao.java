/*
 * Reads, writes and clears the status_bar_app_config table through the database handle x_2,
 * handing each operation to a4_2.F as work on an SQLite connection. Reads pass the flag pair true,
 * false and writes false, true. The DAO also holds an EntityInsertAdapter built with index 1, the
 * config-entity branch.
 */
package app.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.io.StatusBarTask;
import app.tasks.x_2;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.f5_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StatusBarAppConfigDao {
    public final x_2 __db;
    public final EntityInsertAdapter __insertAdapterOfStatusBarAppConfigEntity;

    public StatusBarAppConfigDao(x_2 __db) {
        this.__db = __db;
        this.__insertAdapterOfStatusBarAppConfigEntity = new EntityInsertAdapter(1);
    }

    /** Every stored row of status_bar_app_config. Not on the main thread. */
    public final List<StatusBarAppConfigEntity> getAll() {
        // The query runs once per getAll call on the connection that a4_2.F supplies.
        Function1<SQLiteConnection, List<StatusBarAppConfigEntity>> query = connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM status_bar_app_config");
            try {
                // Column positions are resolved by name once, before stepping, so the SELECT *
                // column order doesn't matter.
                int indexPkg = f5_2.l(statement, "package_name");
                int indexUseGlobal = f5_2.l(statement, "use_global_settings");
                int indexMethod = f5_2.l(statement, "color_method");
                int indexAccent = f5_2.l(statement, "accent_color");
                int indexBackground = f5_2.l(statement, "background_color");
                List<StatusBarAppConfigEntity> rows = new ArrayList<>();
                // Each step advances one row; an empty table yields an empty list, not null.
                while (statement.step()) {
                    // use_global_settings counts as true for any non-zero value; the colors are
                    // read as long and narrowed to int, undoing the long binding used on insert.
                    rows.add(new StatusBarAppConfigEntity(
                            statement.getText(indexPkg),
                            statement.getLong(indexUseGlobal) != 0,
                            statement.getText(indexMethod),
                            (int) statement.getLong(indexAccent),
                            (int) statement.getLong(indexBackground)));
                }
                return rows;
            } finally {
                // Closing in finally releases the statement even when a read throws partway
                // through.
                statement.close();
            }
        };
        return (List<StatusBarAppConfigEntity>) a4_2.F(this.__db, true, false, query);
    }

    /** Inserts the row, or replaces the app's stored one. Not on the main thread. */
    public final void insert(StatusBarAppConfigEntity entity) {
        // Passes this DAO, code 4 and the entity to StatusBarTask, run with the write flag pair.
        a4_2.F(this.__db, false, true, new StatusBarTask(this, 4, entity));
    }

    /** Deletes every row. Not on the main thread. */
    public final void deleteAll() {
        Function1<SQLiteConnection, Object> delete = connection -> {
            SQLiteStatement statement = connection.prepare("DELETE FROM status_bar_app_config");
            try {
                // A single step runs the DELETE; no rows come back to read.
                statement.step();
            } finally {
                statement.close();
            }
            return null;
        };
        a4_2.F(this.__db, false, true, delete);
    }
}
