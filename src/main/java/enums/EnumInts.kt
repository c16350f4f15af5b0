package enums

/** Enums stored as ints: 0 is null, and any other value is the ordinal plus one. */
object EnumInts {
    @JvmStatic
    fun ordinalOf(value: Int): Int = value - 1
}
