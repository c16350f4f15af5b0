package j2

import androidx.sqlite.SQLiteConnection

/**
 * Obfuscated name of androidx.sqlite's SQLiteConnection, as the generated DAO and open-delegate
 * code calls it: C(sql) = prepare(sql). Wraps the connection Room hands out.
 */
class a_2(val connection: SQLiteConnection) : SQLiteConnection by connection {
    fun C(sql: String): c_2 = c_2(connection.prepare(sql))
}
