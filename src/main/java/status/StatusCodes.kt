package status

/**
 * The persisted installation's registration status as a 1-based code: 1 attempt migration,
 * 2 not generated, 3 unregistered, 4 registered, 5 register error. 0 stands for no status.
 */
object StatusCodes {
    /** The position of [code] among the codes, as stored in the JSON "Status" field. */
    @JvmStatic
    fun ordinalOf(code: Int): Int = code - 1

    /** The first [count] codes, in order: valuesOf(5)[ordinal] turns a stored position back into a code. */
    @JvmStatic
    fun valuesOf(count: Int): IntArray = IntArray(count) { it + 1 }
}
