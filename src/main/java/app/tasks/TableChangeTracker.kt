package app.tasks

import androidx.room.PooledConnection
import androidx.room.execSQL

/** Tells which observed tables changed, from the modification log Room's table triggers write. */
class TableChangeTracker {

    companion object {
        /**
         * The ids of the tables marked invalidated since the last call; the marks are then
         * cleared, so each change is reported once.
         */
        @JvmStatic
        suspend fun collectChangedTables(tracker: TableChangeTracker, connection: PooledConnection): Set<Int> {
            val tableIds = connection.usePrepared("SELECT * FROM room_table_modification_log WHERE invalidated = 1;") { statement ->
                buildSet { while (statement.step()) add(statement.getInt(0)) }
            }
            if (tableIds.isNotEmpty()) {
                connection.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1;")
            }
            return tableIds
        }
    }
}
