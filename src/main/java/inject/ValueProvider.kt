package inject

/** Supplies a value on demand (a provider of a dependency). */
interface ValueProvider<T> {
    fun get(): T
}
