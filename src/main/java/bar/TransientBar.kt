package bar

import android.os.Handler
import android.os.Looper

/**
 * A transient bar shown through the bar queue (ComponentHost kind 9). The queue posts to
 * [handler]: what 0 shows the bar in obj, what 1 hides it with the dismiss event in arg1.
 */
abstract class TransientBar {
    abstract fun showView()

    abstract fun hideView(event: Int)

    companion object {
        @JvmField
        val handler: Handler = Handler(Looper.getMainLooper()) { message ->
            when (message.what) {
                0 -> {
                    (message.obj as TransientBar).showView()
                    true
                }
                1 -> {
                    (message.obj as TransientBar).hideView(message.arg1)
                    true
                }
                else -> false
            }
        }
    }
}
