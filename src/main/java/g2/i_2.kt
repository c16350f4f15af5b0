/*
 * Wraps Room's TableInfo and hands equality, hashing and printing to it. The secondary constructor
 * unwraps `f_2` columns.
 */
package g2

import androidx.room.util.TableInfo

/** Obfuscated name of Room's TableInfo: a table's columns, foreign keys and indices. */
class i_2(val info: TableInfo) {

    /**
     * These casts are unchecked, so the sets must already hold Room ForeignKey and Index values.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(name: String, columns: Map<String, f_2>, foreignKeys: Set<*>, indices: Set<*>) : this(
        TableInfo(
            name,
            columns.mapValues { it.value.column },
            foreignKeys as Set<TableInfo.ForeignKey>,
            indices as Set<TableInfo.Index>
        )
    )

    override fun equals(other: Any?) = other is i_2 && other.info == info

    override fun hashCode() = info.hashCode()

    override fun toString() = info.toString()
}
