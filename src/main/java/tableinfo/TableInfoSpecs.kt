package tableinfo

import androidx.room.util.TableInfo
import sqlite.DatabaseHandle

// Room's table description (androidx.room.util.TableInfo) under the names the schema check uses.
typealias TableSpec = TableInfo
typealias ColumnSpec = TableInfo.Column
typealias ForeignKeySpec = TableInfo.ForeignKey
typealias IndexSpec = TableInfo.Index

/** A non-unique index over [columns], each in ascending order, as Room creates it. */
fun IndexSpec(name: String, columns: List<String>): TableInfo.Index =
    TableInfo.Index(name, false, columns, columns.map { "ASC" })

/** Reads the table [tableName] as it stands in the database. */
fun TableInfo.Companion.read(db: DatabaseHandle, tableName: String): TableInfo = read(db.database, tableName)
