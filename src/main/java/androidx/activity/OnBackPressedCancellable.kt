package androidx.activity

/**
 * Cancellable that removes an [OnBackPressedCallback] from the callbacks
 * of an [OnBackPressedDispatcher].
 */
class OnBackPressedCancellable(
    val onBackPressedDispatcher: OnBackPressedDispatcher,
    val onBackPressedCallback: OnBackPressedCallback
) : Cancellable {

    override fun cancel() {
        onBackPressedDispatcher.onBackPressedCallbacks.remove(onBackPressedCallback)
        // Only the callback that received the back-started event is told of the cancel; clearing
        // currentCallback stops later progress events reaching it.
        if (onBackPressedDispatcher.currentCallback == onBackPressedCallback) {
            // If we're removing a callback that is active, inform it and clear it
            onBackPressedCallback.handleOnBackCancelled()
            onBackPressedDispatcher.currentCallback = null
        }
        onBackPressedCallback.removeCancellable(this)
        // Invoked once, then dropped, so later enabled changes on this callback no longer reach
        // this dispatcher.
        onBackPressedCallback.enabledChangedCallback?.invoke()
        onBackPressedCallback.enabledChangedCallback = null
    }

}
