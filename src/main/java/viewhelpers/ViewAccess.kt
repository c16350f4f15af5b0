/*
 * Thin static wrappers over ViewCompat's accessibility-action calls, plus a content-change event
 * sent straight to accessibility services.
 */
package viewhelpers

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.accessibility.AccessibilityViewCommand

/** A view's custom accessibility actions, handed on to AndroidX ViewCompat. */
object ViewAccess {
    @JvmStatic
    fun removeAction(view: View, actionId: Int) = ViewCompat.removeAccessibilityAction(view, actionId)

    /**
     * The replacement action gets no label; only the command comes from the caller.
     */
    @JvmStatic
    fun replaceAction(view: View, action: AccessibilityActionCompat, command: AccessibilityViewCommand?) =
        ViewCompat.replaceAccessibilityAction(view, action, null, command)

    /** Tells accessibility services that the view's content changed ([changeTypes] as in AccessibilityEvent). */
    @JvmStatic
    fun notifyStateChanged(view: View, changeTypes: Int) {
        val manager = view.context.getSystemService(AccessibilityManager::class.java)
        // Sending stops when accessibility is off or the view is not attached to a window, since
        // no service can receive the event then.
        if (manager == null || !manager.isEnabled || !view.isAttachedToWindow) return
        val event = AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        event.contentChangeTypes = changeTypes
        // The unchecked send skips the enabled check that sendAccessibilityEvent makes, because
        // that check has already been done above.
        view.sendAccessibilityEventUnchecked(event)
    }
}
