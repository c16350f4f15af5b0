package flatdata

import androidx.emoji2.text.flatbuffer.Table
import java.nio.ByteBuffer

/**
 * One flatbuffers table of the emoji font metadata (the metadata list, or one item of it), read
 * through the emoji2 library's [Table]: [fieldOffset] is a field's offset from [position] (0 when
 * the field is absent) and [buffer] holds the whole metadata.
 */
class MetadataListTable : Table() {
    fun fieldOffset(field: Int): Int = __offset(field)

    val position: Int
        get() = bb_pos

    val buffer: ByteBuffer
        get() = bb

    /** Points this table at the table that starts at [position] in [buffer]. */
    fun reset(position: Int, buffer: ByteBuffer): MetadataListTable {
        __reset(position, buffer)
        return this
    }

    /** Item [index] of the list in field 6 (each element is the offset of an item table). */
    fun item(index: Int): MetadataListTable =
        MetadataListTable().reset(__indirect(__vector(fieldOffset(6)) + index * 4), bb)

    /** Codepoint [index] of an item's codepoint list (field 16). */
    fun codepoint(index: Int): Int = bb.getInt(__vector(fieldOffset(16)) + index * 4)

    companion object {
        /** The root table of a metadata buffer (flatbuffers are little-endian). */
        @JvmStatic
        fun root(buffer: ByteBuffer): MetadataListTable {
            buffer.order(java.nio.ByteOrder.LITTLE_ENDIAN)
            return MetadataListTable().reset(buffer.getInt(buffer.position()) + buffer.position(), buffer)
        }
    }
}
