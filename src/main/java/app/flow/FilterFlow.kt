/*
 * A Sink with two modes, picked by tag. Tag 0 drops values while a suspending predicate returns
 * true, then forwards the first rejected value and every value after it to the downstream sink.
 * Tag 1 forwards each value to a sink through FlowUtils.withContextUndispatched, using a stored
 * context and the thread-context elements computed from it. The mode fixes what the untyped fields
 * hold, and accept casts them to those types.
 */
package app.flow

import app.context.FlowBuilder
import app.coroutine.MultiStepCoroutine
import app.coroutine.SuspendBlock
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

class FilterFlow : Sink {
    private val tag: Int
    private val source:    Any?
    private val collector: Any?
    private val channelRef: Any?

    // tag 1: emits each value into the sink within the given context
    constructor(sink: Sink, source: CoroutineContext) {
        tag          = 1
        this.source  = source
        // Computed once here, so every emission reuses the same elements for this context.
        this.collector = FlowBuilder.threadContextElements(source)
        this.channelRef = SuspendBlock(sink, null, 20)
    }

    // tag 0: drops values while the predicate holds, then passes everything on
    constructor(found: Ref.BooleanRef, sink: Sink, channel: MultiStepCoroutine) {
        tag            = 0
        source         = found
        collector      = sink
        channelRef     = channel
    }

    override suspend fun accept(value: Any?) {
        when (tag) {
            0 -> {
                val found = source as Ref.BooleanRef
                if (found.element) {
                    (collector as Sink).accept(value)
                    return
                }
                val ch = channelRef as MultiStepCoroutine
                // The predicate runs as a suspending call. A true result drops this value and
                // leaves found unset.
                if (suspendCoroutineUninterceptedOrReturn<Any?> { ch.invoke(value, it) } as Boolean) return
                // Once found is set, later calls skip the predicate. For example, with the
                // predicate "less than 3", the input 1, 2, 5, 1 forwards only 5 and 1.
                found.element = true
                (collector as Sink).accept(value)
            }
            else -> {
                val context = source as CoroutineContext
                val block    = channelRef as SuspendBlock
                // Each value is delivered to the sink in the stored context, without dispatching.
                FlowUtils.withContextUndispatched(context, value, collector, block)
            }
        }
    }
}
