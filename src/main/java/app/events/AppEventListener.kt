package app.events

/** Told when the foreground app changes or an app is closed. */
interface AppEventListener {
    fun onAppChanged(packageName: String)
    fun onAppClosed(packageName: String)
}
