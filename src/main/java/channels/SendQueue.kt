package channels

/** The sending side of a kotlinx channel. */
typealias SendQueue = kotlinx.coroutines.channels.SendChannel<Any?>
