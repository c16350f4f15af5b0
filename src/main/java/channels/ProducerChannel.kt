package channels

import kotlinx.coroutines.channels.ProducerScope

/** The scope of a channel producer. */
typealias ProducerChannel = ProducerScope<*>
