package components

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * A set filled from value providers: providers added before the values are resolved wait in
 * [pendingProviders]; once [resolve] has run, [resolvedValues] holds the values and later
 * providers are resolved at once (app/tasks/DispatchRunnable kind 12).
 */
class PendingSet<T>(providers: Collection<Any?>) {
    @JvmField val pendingProviders: MutableSet<Any?> = Collections.newSetFromMap(ConcurrentHashMap())
    @Volatile @JvmField var resolvedValues: MutableSet<T>? = null

    init {
        pendingProviders.addAll(providers)
    }

    /** Resolves every waiting provider (each has a `get()`) into [resolvedValues]. */
    @Synchronized
    fun resolve(getter: (Any?) -> T) {
        val values = Collections.newSetFromMap(ConcurrentHashMap<T, Boolean>())
        for (provider in pendingProviders) {
            values.add(getter(provider))
        }
        pendingProviders.clear()
        resolvedValues = values
    }

    /** The resolved values, or an empty set while they are still pending. */
    fun values(): Set<T> = Collections.unmodifiableSet(resolvedValues ?: emptySet())
}
