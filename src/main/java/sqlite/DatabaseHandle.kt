package sqlite

import androidx.sqlite.db.SupportSQLiteDatabase

/** The open database that a Room schema callback creates tables in or checks. */
class DatabaseHandle(@JvmField val database: SupportSQLiteDatabase)
