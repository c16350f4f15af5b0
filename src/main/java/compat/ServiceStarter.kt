package compat

/** What AppBroadcastReceiver kind 2 starts when its broadcast arrives. */
fun interface ServiceStarter {
    fun start()
}
