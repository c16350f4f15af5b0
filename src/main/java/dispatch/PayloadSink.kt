package dispatch

import common.PayloadSource

/** Takes a payload and delivers it (for example across a binder). */
interface PayloadSink {
    fun deliver(container: PayloadSource)
}
