package g2

import androidx.room.util.TableInfo

/** Obfuscated name of Room's TableInfo.Column (the expected shape of one column). */
class f_2(
    name: String,
    type: String,
    notNull: Boolean,
    primaryKeyPosition: Int,
    defaultValue: String?,
    createdFrom: Int
) {
    val column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

    override fun equals(other: Any?) = other is f_2 && other.column == column

    override fun hashCode() = column.hashCode()

    override fun toString() = column.toString()
}
