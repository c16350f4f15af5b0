package lambda

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher
import util.ResultUtils

/**
 * The base of a compiled suspend lambda: the instance made by the code is a template, and each
 * call runs on a fresh copy made by create, whose state machine is invokeSuspend (with a label
 * field in the subclass). When a step suspends, the copy is resumed through resumeWith, on its
 * context's dispatcher; when it finishes, its completion gets the result or the error thrown.
 * invokeSuspend receives a result in kotlin.Result's raw form: the value, or a failure that
 * ResultUtils.throwOnFailure rethrows.
 */
abstract class SuspendBody(
    /** The number of arguments of the lambda, its continuation not counted. */
    val arity: Int,
    /** Where the result goes; null on the template instance. */
    @JvmField val completion: Continuation<Any?>?,
) : Continuation<Any?> {

    /** A fresh copy for one call, taking the call's argument and completion. */
    open fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = (completion ?: throw IllegalStateException("This suspend lambda has not been started")).context

    override fun resumeWith(result: Result<Any?>) {
        val raw = result.exceptionOrNull()?.let { ResultUtils.failure(it) } ?: result.getOrNull()
        val context = context
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context) { resumeHere(raw) }
        } else {
            resumeHere(raw)
        }
    }

    /** Runs the state machine on this thread, then hands its outcome up the completion chain. */
    private fun resumeHere(result: Any?) {
        var current = this
        var param = result
        while (true) {
            val completion = current.completion!!
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param)
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (error: Throwable) {
                Result.failure(error)
            }
            if (completion is SuspendBody) {
                current = completion
                param = outcome.exceptionOrNull()?.let { ResultUtils.failure(it) } ?: outcome.getOrNull()
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }
}
