package components

/**
 * A provider whose [delegate] may be supplied later, once: until then it is [EMPTY] and a
 * [handler] waits for it (app/tasks/DispatchRunnable kind 11 sets it and calls the handler).
 */
class OptionalValueProvider<T>(@JvmField var handler: Handler<T>?, @JvmField var delegate: Any?) {

    /** Called with the provider once it has been supplied. */
    fun interface Handler<T> {
        fun handle(provider: Any?)
    }

    /** Adds [next] to the handlers to call when the provider arrives, or calls it now. */
    fun whenAvailable(next: Handler<T>) {
        val current = delegate
        if (current !== EMPTY) {
            next.handle(current)
            return
        }
        val ready = synchronized(this) {
            val now = delegate
            if (now !== EMPTY) {
                now
            } else {
                val previous = handler
                handler = Handler { provider ->
                    previous?.handle(provider)
                    next.handle(provider)
                }
                EMPTY
            }
        }
        if (ready !== EMPTY) next.handle(ready)
    }

    companion object {
        /** The sentinel for "not supplied yet". */
        @JvmField val EMPTY: Any = Any()

        @JvmStatic
        fun <T> empty(): OptionalValueProvider<T> = OptionalValueProvider(null, EMPTY)
    }
}
