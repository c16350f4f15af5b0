/*
 * Runs one of three suspend blocks tied to a shared StateHolder, each written as a label-driven
 * state machine. Label 0 is the first entry, and each suspension point sets the next label before
 * its call, so a resume lands in the right branch. invoke builds a fresh runner through create,
 * which keeps the same owner, and starts it with Unit. Block 0 waits on StateHolder.awaitStart.
 * Block 1 waits for the owner's ready signal and then collects its update stream. Block 2 prepares
 * the owner and reads its current VersionedState.
 */
package app.coroutine

import channel.OverflowPolicy
import continuation.EmptyContext
import continuation.Resumable
import core.UnitValue
import coroutine.CompletableValue
import coroutine.Scope
import errors.Errors
import flow.BufferedStream
import flow.Stream
import flow.StreamCollector
import flowinternal.FusibleStream
import function.TwoArgFunction
import intrinsic.SuspendState
import lambda.SuspendBody
import util.ResultUtils

// One class backs three suspend blocks over a StateHolder; kind picks the block.
class CoroutineBlockRunner(
    holder: StateHolder,
    completion: Resumable?,
    kind: Int,
) : SuspendBody(2, completion), TwoArgFunction {
    /**
     * Resume point: 0 before the first step, then the number of the last suspension point reached;
     * any other value reaching invokeSuspend is rejected with an illegal-state error.
     */
    @JvmField var label: Int = 0
    /**
     * Copied unchanged into every instance that create makes, so a runner always replays the same
     * block.
     */
    @JvmField val kind: Int = kind
    @JvmField val owner: StateHolder = holder

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> return (create(first as StreamCollector?, second as Resumable?) as CoroutineBlockRunner).invokeSuspend(UnitValue.instance)
            1 -> return (create(first as Scope?, second as Resumable?) as CoroutineBlockRunner).invokeSuspend(UnitValue.instance)
            else -> return (create(first as Scope?, second as Resumable?) as CoroutineBlockRunner).invokeSuspend(UnitValue.instance)
        }
    }

    /**
     * The value argument is ignored; only kind and owner carry over, so each invocation starts a
     * new runner at label 0.
     */
    override fun create(value: Any?, completion: Resumable?): Resumable {
        when (kind) {
            0 -> return CoroutineBlockRunner(owner, completion, 0)
            1 -> return CoroutineBlockRunner(owner, completion, 1)
            else -> return CoroutineBlockRunner(owner, completion, 2)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resumed after awaitStart: a failed result is rethrown, otherwise the block
                    // finishes with Unit.
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Set before the call so that if awaitStart suspends and later resumes this
                    // object, execution enters the label 1 branch instead of starting over.
                    this.label = 1
                    val outcome = StateHolder.awaitStart(this.owner, this)
                    val suspended = SuspendState.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return UnitValue.instance
            }
            1 -> {
                val label = this.label
                val done: Any? = UnitValue.instance
                val owner = this.owner
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        // Label 2 means collection has ended; a failure is rethrown, otherwise the
                        // block completes with Unit.
                        if (label == 2) {
                            ResultUtils.throwOnFailure(result)
                            return done
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val signal = owner.readySignal
                    this.label = 1
                    // Suspends until the ready signal's deferred value completes; the awaited
                    // value itself is discarded, only completion matters.
                    val awaited = (signal.deferred as CompletableValue).await(this)
                    if (awaited === suspended) {
                        return suspended
                    }
                }
                // Reached both directly and after resuming at label 1, so the stream is only
                // subscribed once the ready signal has completed.
                val updates = owner.source().updates()
                val context = EmptyContext.instance
                val policy = OverflowPolicy.DROP_OLDEST
                // Keep only the newest update while the collector is busy.
                val buffered: Stream = if (updates is FusibleStream) updates.fuse(context, 0, policy) else BufferedStream(updates, context, 0, policy, 1)
                val collector = HolderCollector(0, owner)
                // Set before collect so a suspended collection resumes into the label 2 branch; a
                // collect that returns without suspending ends the block at once.
                this.label = 2
                if (buffered.collect(collector, this) !== suspended) {
                    return done
                }
                return suspended
            }
            else -> {
                val owner = this.owner
                val state = owner.state
                val label = this.label
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultUtils.throwOnFailure(result)
                            return result as VersionedState?
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resuming after prepare: a failure becomes FailedState with -1 instead of
                    // being thrown, matching how a synchronous throw from prepare is handled
                    // below.
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        return FailedState(e, -1)
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // A state that is already terminal is returned as is, skipping both prepare
                    // and the read.
                    if (state.current() is TerminalState) {
                        return state.current()
                    }
                    try {
                        this.label = 1
                        if (owner.prepare(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        return FailedState(e, -1)
                    }
                }
                // Reached after prepare, whether it finished at once or through a resume; unlike
                // prepare, a failure from readState is not caught and propagates. On resume at
                // label 2, the read's result is returned.
                this.label = 2
                val read = StateHolder.readState(owner, false, this)
                if (read === suspended) {
                    return suspended
                }
                return read as VersionedState?
            }
        }
    }
}
