package app.tasks

import app.ui.holder.TypedHolder
import tasks.CompletableTask
import java.util.concurrent.Executor

/** A completion listener of a [TransitionEvent] and the executor it is called on. */
class ListenerEntry(private val executor: Executor, private val listener: TypedHolder) {
    fun dispatch(task: TransitionEvent) {
        executor.execute { listener.onComplete(EventHandle(task)) }
    }

    /** The finished event as the listener reads it: its failure, result and cancellation. */
    private class EventHandle(private val event: TransitionEvent) : CompletableTask {
        override fun exception(): Exception? = event.getException()

        override fun result(): Any? = event.getResult()

        override val canceled: Boolean get() = event.canceled
    }
}
