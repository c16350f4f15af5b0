package com.google.android.gms.internal.measurement

import flatdata.MetadataListTable
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Finds the emoji metadata in a font file's "meta" table. */
object MetadataReader {
    private const val META_TAG = 0x6D657461 // "meta"
    private const val EMJI_TAG = 0x456D6A69 // "Emji"
    private const val EMJI_TAG_OLD = 0x656D6A69 // "emji"

    /** Reads the table directory of [font] and returns the metadata list it points to. */
    @JvmStatic
    fun read(font: ByteBuffer): MetadataListTable {
        val bb = font.duplicate().order(ByteOrder.BIG_ENDIAN)
        val tableCount = bb.getShort(4).toInt() and 0xFFFF
        if (tableCount > 100) throw IOException("Cannot read metadata.")
        var metaOffset = -1L
        for (i in 0 until tableCount) {
            val entry = 12 + i * 16
            if (bb.getInt(entry) == META_TAG) {
                metaOffset = bb.getInt(entry + 8).toLong() and 0xFFFFFFFFL
                break
            }
        }
        if (metaOffset != -1L) {
            val meta = metaOffset.toInt()
            val mapsCount = bb.getInt(meta + 12)
            for (i in 0 until mapsCount) {
                val map = meta + 16 + i * 12
                val tag = bb.getInt(map)
                if (tag == EMJI_TAG || tag == EMJI_TAG_OLD) {
                    bb.position(meta + bb.getInt(map + 4))
                    bb.order(ByteOrder.LITTLE_ENDIAN)
                    // The data is a flatbuffer whose first int is the offset of its root table.
                    return MetadataListTable(bb, bb.getInt(bb.position()) + bb.position())
                }
            }
        }
        throw IOException("Cannot read metadata.")
    }
}
