/*
 * Schema hooks for a Room database with two tables, app_shortcuts and status_bar_app_config. a
 * creates both tables plus room_master_table and stores the identity hash in row 42; c drops the
 * two data tables. w builds the expected column layout of each table, compares it with what the
 * connection reports, and returns a failed b0_2 with both layouts on the first mismatch. t and v
 * pass the connection on to database.o and a4_2.k; s and u do nothing.
 */
package app.data;

import app.touch.k0_2;

import app.repo.StatusBarUtils;

import app.tasks.b0_2;

import com.google.android.gms.internal.measurement.a4_2;
import com.evrelix.statusbar.room.AppDatabase_Impl;

import g2.i_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class AppDatabaseOpenDelegate extends k0_2 {

    public final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppDatabase_Impl appDatabase_Impl) {
        // The first string is the same identity hash that a writes into room_master_table, so the
        // two have to be kept in step.
        super(2, "57b7156ddae5dd0d9e182e9bcc81b730", "0f85e54fa1028cdf5564408b6ca625ba");
        this.database = appDatabase_Impl;
    }

    @Override
    public final void a(j2.a_2 connection) {
        // Column names, types, NOT NULL and primary keys here must match the layouts built in w;
        // otherwise w reports the table as mismatched.
        StatusBarUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `app_shortcuts` (`key` TEXT NOT NULL, `package_name` TEXT NOT NULL, `shortcut_name` TEXT NOT NULL, `shortcut_icon_file_path` TEXT NOT NULL, `click_uri` TEXT NOT NULL, PRIMARY KEY(`key`))");
        StatusBarUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS `status_bar_app_config` (`package_name` TEXT NOT NULL, `use_global_settings` INTEGER NOT NULL, `color_method` TEXT NOT NULL, `accent_color` INTEGER NOT NULL, `background_color` INTEGER NOT NULL, PRIMARY KEY(`package_name`))");
        StatusBarUtils.executeStatement(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running a again overwrites the hash
        // instead of failing on the primary key.
        StatusBarUtils.executeStatement(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57b7156ddae5dd0d9e182e9bcc81b730')");
    }

    @Override
    public final void c(j2.a_2 connection) {
        // Only the two data tables are dropped; room_master_table stays in place.
        StatusBarUtils.executeStatement(connection, "DROP TABLE IF EXISTS `app_shortcuts`");
        StatusBarUtils.executeStatement(connection, "DROP TABLE IF EXISTS `status_bar_app_config`");
    }

    @Override
    public final void s(j2.a_2 connection) {
    }

    @Override
    public final void t(j2.a_2 connection) {
        this.database.o(connection);
    }

    @Override
    public final void u(j2.a_2 connection) {
    }

    @Override
    public final void v(j2.a_2 connection) {
        a4_2.k(connection);
    }

    @Override
    public final b0_2 w(j2.a_2 connection) {
        // Each f_2 mirrors one column of the CREATE statement in a: name, declared type, true for
        // NOT NULL, and 1 in the fourth argument only for the primary-key column.
        Map columns = new LinkedHashMap();
        columns.put("key", new g2.f_2("key", "TEXT", true, 1, (String)null, 1));
        columns.put("package_name", new g2.f_2("package_name", "TEXT", true, 0, (String)null, 1));
        columns.put("shortcut_name", new g2.f_2("shortcut_name", "TEXT", true, 0, (String)null, 1));
        columns.put("shortcut_icon_file_path", new g2.f_2("shortcut_icon_file_path", "TEXT", true, 0, (String)null, 1));
        columns.put("click_uri", new g2.f_2("click_uri", "TEXT", true, 0, (String)null, 1));
        Set foreignKeys = (Set)(new LinkedHashSet());
        Set indices = (Set)(new LinkedHashSet());
        i_2 expected = new i_2("app_shortcuts", columns, foreignKeys, indices);
        // The actual layout comes from q5.a_2.D for the same table name and is compared with
        // equals.
        i_2 found = q5.a_2.D(connection, "app_shortcuts");
        // On a mismatch the second table is never checked; the message names the table and its
        // entity class, then prints expected followed by found.
        if (!expected.equals(found)) {
            return new b0_2(false, "app_shortcuts(com.evrelix.statusbar.room.AppShortcutEntity).\n Expected:\n" + expected + "\n Found:\n" + found, 0);
        } else {
            columns = new LinkedHashMap();
            columns.put("package_name", new g2.f_2("package_name", "TEXT", true, 1, (String)null, 1));
            columns.put("use_global_settings", new g2.f_2("use_global_settings", "INTEGER", true, 0, (String)null, 1));
            columns.put("color_method", new g2.f_2("color_method", "TEXT", true, 0, (String)null, 1));
            columns.put("accent_color", new g2.f_2("accent_color", "INTEGER", true, 0, (String)null, 1));
            columns.put("background_color", new g2.f_2("background_color", "INTEGER", true, 0, (String)null, 1));
            foreignKeys = (Set)(new LinkedHashSet());
            indices = (Set)(new LinkedHashSet());
            expected = new i_2("status_bar_app_config", columns, foreignKeys, indices);
            found = q5.a_2.D(connection, "status_bar_app_config");
            // Success is a b0_2 with true and a null message, reached only when both tables match.
            return !expected.equals(found) ? new b0_2(false, "status_bar_app_config(com.evrelix.statusbar.room.StatusBarAppConfigEntity).\n Expected:\n" + expected + "\n Found:\n" + found, 0) : new b0_2(true, (String)null, 0);
        }
    }
}
