package app.motion

import android.content.Context
import com.evrelix.statusbar.service.MyAccessibilityService
import teardown.Teardown

/**
 * Clean-up after a settings preview of the status bar: the preview's controller created the
 * process-wide state trackers, so when no overlay service is running they are let go again.
 */
object PathMotion {
    @JvmStatic
    fun reset(context: Context) {
        if (MyAccessibilityService.instance == null) Teardown.release(context)
    }
}
