package app.tasks

import app.ui.holder.TypedHolder
import java.util.concurrent.Executor

/** A completion listener of a [TransitionEvent] and the executor it is called on. */
class ListenerEntry(private val executor: Executor, private val listener: TypedHolder) {
    fun dispatch(task: TransitionEvent) {
        executor.execute { listener.onComplete(task) }
    }
}
