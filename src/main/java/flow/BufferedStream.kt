package flow

import channel.OverflowPolicy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn

/**
 * The source flow run in context with a buffer of capacity items, full buffers handled by policy
 * (capacity 0 with DROP_OLDEST keeps only the newest item); kotlinx's buffer and flowOn do the
 * work. kind 1 is the only kind the code makes.
 */
class BufferedStream(
    source: Flow<Any?>,
    context: CoroutineContext,
    capacity: Int,
    policy: OverflowPolicy,
    @JvmField val kind: Int,
) : Flow<Any?> by source.buffer(capacity, policy).flowOn(context)
