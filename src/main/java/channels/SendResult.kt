@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package channels

import kotlinx.coroutines.channels.ChannelResult

/** A failed send: the channel was closed, with [cause] (null for a normal close). */
class ClosedResult(@JvmField val cause: Throwable?)

/** The kotlinx channel result of a send: closed for a [ClosedResult], else success. */
fun SendResult(holder: Any): ChannelResult<Unit> =
    if (holder is ClosedResult) ChannelResult.closed(holder.cause) else ChannelResult.success(Unit)
