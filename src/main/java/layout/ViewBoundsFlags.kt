package layout

/**
 * Compares a child's start and end with the parent's start and end. [flags] holds, in four
 * 4-bit groups, which outcomes (1 greater, 2 equal, 4 less) are accepted for child start vs
 * parent start (bits 0-3), child start vs parent end (4-7), child end vs parent start (8-11) and
 * child end vs parent end (12-15); a group left 0 is not checked.
 */
class ViewBoundsFlags {
    @JvmField var flags = 0
    @JvmField var parentStart = 0
    @JvmField var parentEnd = 0
    @JvmField var childStart = 0
    @JvmField var childEnd = 0

    private fun compare(x: Int, y: Int): Int = if (x > y) 1 else if (x == y) 2 else 4

    private fun groupMatches(shift: Int, x: Int, y: Int): Boolean =
        (flags and (7 shl shift)) == 0 || (flags and (compare(x, y) shl shift)) != 0

    fun matches(): Boolean =
        groupMatches(0, childStart, parentStart) &&
            groupMatches(4, childStart, parentEnd) &&
            groupMatches(8, childEnd, parentStart) &&
            groupMatches(12, childEnd, parentEnd)
}
