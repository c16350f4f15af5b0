package flatdata

import java.nio.ByteBuffer

/** A flatbuffer table at [position] in [buffer] (the emoji metadata list and its items). */
class MetadataListTable(
    @JvmField val buffer: ByteBuffer,
    @JvmField val position: Int,
) {
    /**
     * The offset from [position] of the field whose vtable slot is at [slot] bytes, or 0 when the
     * table does not hold that field.
     */
    fun fieldOffset(slot: Int): Int {
        val vtable = position - buffer.getInt(position)
        return if (slot < buffer.getShort(vtable)) buffer.getShort(vtable + slot).toInt() else 0
    }
}
