package coroutine

import delivery.DeliveryItem

/** Receives items posted to it (app/tasks/DispatchRunnable kind 4 hands each one on). */
interface DeliveryTarget {
    fun deliver(item: DeliveryItem)
}
