package flowinternal

import channel.OverflowPolicy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

/** A flow that can take a context and a buffer into itself instead of being wrapped. */
interface FusibleStream : Flow<Any?> {
    fun fuse(context: CoroutineContext, capacity: Int, policy: OverflowPolicy): Flow<Any?>
}
