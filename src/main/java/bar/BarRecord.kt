package bar

import java.lang.ref.WeakReference

/**
 * One transient bar in the bar queue (ComponentHost): its callback, held weakly so a dropped bar
 * is not kept alive, how long it shows (-2 never times out, -1 short, 0 long, else ms), and
 * whether its timeout is paused.
 */
class BarRecord(@JvmField var duration: Int, callback: BarCallback) {
    @JvmField
    val callback: WeakReference<BarCallback> = WeakReference(callback)

    @JvmField
    var paused: Boolean = false
}
