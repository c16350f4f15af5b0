package app.compat

/** Start and end callbacks around a piece of work. */
interface SimpleCallbacks {
    fun onStart()
    fun onEnd()
}
