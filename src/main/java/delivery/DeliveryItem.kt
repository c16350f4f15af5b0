package delivery

/** An item handed to a [coroutine.DeliveryTarget]. */
interface DeliveryItem
