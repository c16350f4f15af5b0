package app.tasks

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase

/** Obfuscated name of Room's InvalidationTracker; keeps the observed table names. */
class h(
    database: RoomDatabase,
    shadowTablesMap: Map<String, String>,
    viewTables: Map<String, Set<String>>,
    vararg tableNames: String
) : InvalidationTracker(database, shadowTablesMap, viewTables, *tableNames) {
    val tables: Array<out String> = tableNames
}
