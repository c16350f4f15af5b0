package app.util

private object DebugChecks

/**
 * Marks a state that should never happen: a debug run (JVM assertions on, as under tests) fails at
 * once; a release run carries on and the caller takes its fallback path.
 */
fun crashIfDebug() {
    if (DebugChecks::class.java.desiredAssertionStatus()) {
        throw IllegalStateException("Unexpected state")
    }
}
