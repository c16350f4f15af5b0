package emoji

import app.status.ui.ComponentHost
import flatdata.MetadataListTable

/**
 * One emoji of a metadata repository (a kind 10 [ComponentHost]): entry [index] of its metadata
 * list, drawn with the repository's typeface.
 */
class GlyphRasterizer(@JvmField val repo: ComponentHost, @JvmField val index: Int) {
    /** The metadata item of this emoji. */
    fun metadataItem(): MetadataListTable = (repo.primary as MetadataListTable).item(index)

    /** Codepoint [position] of the emoji's codepoint sequence. */
    fun codepointAt(position: Int): Int = metadataItem().codepoint(position)
}
