package shade

import android.accessibilityservice.AccessibilityService
import com.evrelix.statusbar.service.MyAccessibilityService

/**
 * The follow-up of a reflective panel expand on old Android versions: kind 0 opens the
 * notification shade, kind 1 quick settings, as global actions of the service.
 */
class DelayedPanelAction(val service: MyAccessibilityService, val kind: Int) : Runnable {
    override fun run() {
        service.performGlobalAction(
            if (kind == 0) AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS
            else AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS
        )
    }
}
