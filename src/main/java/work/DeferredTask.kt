package work

/** Work deferred to a later run of the main thread (DispatchRunnable id 22). */
fun interface DeferredTask {
    fun dispatch()
}
