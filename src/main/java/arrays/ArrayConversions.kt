package arrays

/** Array conversions of the standard library, under the names their callers use. */
object ArrayConversions {
    @JvmStatic
    fun toIntArray(array: Array<Int>): IntArray = array.toIntArray()
}
