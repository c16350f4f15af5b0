package channels

/** The scope of a kotlinx produce/channelFlow block: a coroutine scope that sends to its channel. */
typealias ProducerQueue = kotlinx.coroutines.channels.ProducerScope<Any?>
