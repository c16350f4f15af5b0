package emoji

import android.util.SparseArray

/**
 * A node of the emoji lookup trie: one child per next codepoint, and the emoji that ends here.
 */
class RepoNode(capacity: Int = 1) {
    @JvmField
    val children: SparseArray<RepoNode> = SparseArray(capacity)

    @JvmField
    var data: GlyphRasterizer? = null

    fun get(codepoint: Int): RepoNode? = children.get(codepoint)

    /** Adds [rasterizer] under its codepoints [start]..[end] (inclusive). */
    fun put(rasterizer: GlyphRasterizer, start: Int, end: Int) {
        val codepoint = rasterizer.codepointAt(start)
        var node = get(codepoint)
        if (node == null) {
            node = RepoNode()
            children.put(codepoint, node)
        }
        if (end > start) {
            node.put(rasterizer, start + 1, end)
        } else {
            node.data = rasterizer
        }
    }
}
