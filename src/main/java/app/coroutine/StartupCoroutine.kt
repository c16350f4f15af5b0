/*
 * Runs one of two suspend blocks that take three arguments: kind 0 handles a flow error for a
 * StateHolder, and kind 1 executes a StateTask. Both use label as a one-step state machine, set to
 * 1 before the single suspending call so that a resume goes straight to the result. invoke builds
 * a new instance for every call and starts it with Unit. Kind 0 ignores the collector and the
 * throwable, and kind 1 ignores its second argument.
 */
package app.coroutine

import continuation.Resumable
import core.UnitValue
import errors.Errors
import flow.StreamCollector
import function.ThreeArgFunction
import intrinsic.SuspendState
import lambda.SuspendBody
import util.ResultUtils

// One class backs two three-argument suspend blocks; kind picks the block.
class StartupCoroutine : SuspendBody, ThreeArgFunction {
    /**
     * 0 before the first step and 1 after the suspending call; any other value is rejected.
     */
    @JvmField var label: Int = 0
    @JvmField val kind: Int
    /**
     * The StateHolder fixed at construction for kind 0, or the StateTask that invoke passes in for
     * kind 1.
     */
    @JvmField var target: Any? = null

    constructor(holder: StateHolder, completion: Resumable?) : super(3, completion) {
        kind = 0
        target = holder
    }

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> {
                // Each call makes a fresh instance carrying the same holder, so separate errors
                // never share a label.
                val collector = first as StreamCollector?
                val error = second as Throwable?
                val completion = third as Resumable?
                return StartupCoroutine(target as StateHolder, completion).invokeSuspend(UnitValue.instance)
            }
            else -> {
                val task = first as StateTask?
                val completion = third as Resumable?
                val coroutine = StartupCoroutine(3, completion)
                coroutine.target = task
                return coroutine.invokeSuspend(UnitValue.instance)
            }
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
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val holder = target as StateHolder
                    this.label = 1
                    // Delegates the work to StateHolder.onFlowError; the block's own result is
                    // Unit whether it finishes at once or after a resume.
                    val outcome = StateHolder.onFlowError(holder, this)
                    val suspended = SuspendState.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return UnitValue.instance
            }
            else -> {
                val label = this.label
                var outcome: Any? = result
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(outcome)
                    } else {
                        // A label other than 0 or 1 reports an illegal state, and the block then
                        // returns null.
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val task = target as StateTask
                    this.label = 1
                    // The task's result becomes the block's result. It is returned as is when
                    // execute finishes at once; on resume at label 1, the resumed value is
                    // returned after any failure is rethrown.
                    outcome = StateTask.execute(task, this)
                    val suspended = SuspendState.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }

    /**
     * Arity is passed through to the base class, and kind is fixed at 1.
     */
    constructor(arity: Int, completion: Resumable?) : super(arity, completion) {
        kind = 1
    }
}
