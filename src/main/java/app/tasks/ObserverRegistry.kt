package app.tasks

import java.util.concurrent.locks.ReentrantLock

/** The observers registered for table changes; read and change observers only under observerLock. */
class ObserverRegistry {
    @JvmField val observerLock = ReentrantLock()
    @JvmField val observers: MutableMap<Any, ObserverEntry> = LinkedHashMap()
}

/** One registered observer and the tables it watches. */
class ObserverEntry(@JvmField val observer: Any, @JvmField val tableIds: IntArray)
