package tasks

/** A finished asynchronous task: its failure, or its result. */
interface TaskHandle {
    fun exception(): Exception?

    fun result(): Any?
}

/** A task that may also have been cancelled. */
interface CompletableTask : TaskHandle {
    val canceled: Boolean
}

/** Told once a task has finished. */
interface CompletionListener {
    fun onComplete(task: TaskHandle)
}
