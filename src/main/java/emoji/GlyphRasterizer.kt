package emoji

import flatdata.MetadataListTable

/**
 * One emoji of a metadata repository (a kind 10 ComponentHost): entry [index] of the repository's
 * metadata [list].
 */
class GlyphRasterizer(@JvmField val list: MetadataListTable, @JvmField val index: Int) {
    /** The metadata item of this emoji: element [index] of the list in field 6. */
    fun metadataItem(): MetadataListTable {
        val buffer = list.buffer
        val vectorStart = list.fieldOffset(6) + list.position
        // Each element is the offset of an item table, relative to the element itself.
        val element = buffer.getInt(vectorStart) + vectorStart + 4 + index * 4
        return MetadataListTable(buffer, buffer.getInt(element) + element)
    }

    /** Codepoint [position] of the emoji's codepoint sequence (field 16 of its item). */
    fun codepointAt(position: Int): Int {
        val item = metadataItem()
        val buffer = item.buffer
        val vectorStart = item.fieldOffset(16) + item.position
        return buffer.getInt(buffer.getInt(vectorStart) + vectorStart + 4 + position * 4)
    }
}
