package migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.execSQL

/**
 * A schema migration of the app database from startVersion to endVersion; kind picks the steps.
 * Kind 7 (1 to 2) brings a version 1 database to the version 2 tables, creating what is missing.
 */
class SchemaVersion(startVersion: Int, endVersion: Int, val kind: Int) : Migration(startVersion, endVersion) {

    private val steps: List<String>
        get() = when (kind) {
            7 -> listOf(
                "CREATE TABLE IF NOT EXISTS `app_shortcuts` (`key` TEXT NOT NULL, `package_name` TEXT NOT NULL, `shortcut_name` TEXT NOT NULL, `shortcut_icon_file_path` TEXT NOT NULL, `click_uri` TEXT NOT NULL, PRIMARY KEY(`key`))",
                "CREATE TABLE IF NOT EXISTS `status_bar_app_config` (`package_name` TEXT NOT NULL, `use_global_settings` INTEGER NOT NULL, `color_method` TEXT NOT NULL, `accent_color` INTEGER NOT NULL, `background_color` INTEGER NOT NULL, PRIMARY KEY(`package_name`))"
            )
            else -> throw IllegalStateException("No migration steps of kind $kind")
        }

    override fun migrate(connection: SQLiteConnection) {
        for (sql in steps) connection.execSQL(sql)
    }

    override fun migrate(db: SupportSQLiteDatabase) {
        for (sql in steps) db.execSQL(sql)
    }
}
