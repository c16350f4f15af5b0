package j2

import androidx.sqlite.SQLiteStatement

/**
 * Obfuscated name of androidx.sqlite's SQLiteStatement, as the generated code calls it:
 * t = bindText, b = bindLong, y = step.
 */
class c_2(val statement: SQLiteStatement) : SQLiteStatement by statement {
    fun t(index: Int, value: String) = statement.bindText(index, value)

    fun b(index: Int, value: Long) = statement.bindLong(index, value)

    fun y(): Boolean = statement.step()
}
