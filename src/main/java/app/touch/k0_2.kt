package app.touch

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import app.tasks.b0_2
import j2.a_2

/**
 * Obfuscated name of Room's RoomOpenDelegate with its methods renamed: a = createAllTables,
 * c = dropAllTables, s = onCreate, t = onOpen, u = onPostMigrate, v = onPreMigrate,
 * w = onValidateSchema. Each hands the wrapped connection to the subclass.
 */
abstract class k0_2(version: Int, identityHash: String, legacyIdentityHash: String) :
    RoomOpenDelegate(version, identityHash, legacyIdentityHash) {

    abstract fun a(connection: a_2)
    abstract fun c(connection: a_2)
    abstract fun s(connection: a_2)
    abstract fun t(connection: a_2)
    abstract fun u(connection: a_2)
    abstract fun v(connection: a_2)
    abstract fun w(connection: a_2): b0_2

    override fun createAllTables(connection: SQLiteConnection) = a(a_2(connection))

    override fun dropAllTables(connection: SQLiteConnection) = c(a_2(connection))

    override fun onCreate(connection: SQLiteConnection) = s(a_2(connection))

    override fun onOpen(connection: SQLiteConnection) = t(a_2(connection))

    override fun onPostMigrate(connection: SQLiteConnection) = u(a_2(connection))

    override fun onPreMigrate(connection: SQLiteConnection) = v(a_2(connection))

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
        w(a_2(connection)).toResult()
}
