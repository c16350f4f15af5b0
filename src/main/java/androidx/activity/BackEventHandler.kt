/*
 * Forwards back-gesture events to the dispatcher's callbacks: type 0 starts the last enabled
 * callback and records it as current, while any other type reports progress.
 */
package androidx.activity

import kotlin.jvm.internal.Lambda

class BackEventHandler(
    val parent: OnBackPressedDispatcher,
    val type: Int
) : Lambda<Unit>(1), (BackEventCompat) -> Unit {

    override fun invoke(value: BackEventCompat) {
        if (type == 0) {
            val callback = parent.onBackPressedCallbacks.findLast { it.isEnabled }
            parent.currentCallback = callback
            callback?.handleOnBackStarted(value)
        } else {
            // Falls back to the last enabled callback when no start was recorded.
            val h =
                parent.currentCallback ?: parent.onBackPressedCallbacks.findLast { it.isEnabled }
            h?.handleOnBackProgressed(backEvent = value)
        }
    }

}
