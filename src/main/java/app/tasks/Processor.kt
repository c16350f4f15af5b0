package app.tasks

import app.signal.Task

/** Takes the tasks handed to it one by one (DispatchLambda kind 1 passes each on). */
fun interface Processor {
    fun process(task: Task)
}
