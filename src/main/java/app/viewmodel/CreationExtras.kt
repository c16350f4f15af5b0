package app.viewmodel

abstract class CreationExtras internal constructor() {

    @JvmField val extras: LinkedHashMap<ValueKey<*>, Any?> = LinkedHashMap()

    internal val map: MutableMap<ValueKey<*>, Any?> get() = extras

    abstract operator fun <T : Any?> get(key: ValueKey<T>): T?

    override fun equals(other: Any?): Boolean {
        // Instances are equal when their maps are equal, whatever the concrete subclass, and
        // hashCode follows the same rule.
        return other is CreationExtras && this.map == other.map
    }

    /**
     * Hash code implementation using map's hash code.
     *
     * @see equals
     */
    override fun hashCode(): Int = map.hashCode()

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String = "CreationExtras(extras=$map)"
}
