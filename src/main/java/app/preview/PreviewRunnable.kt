package app.preview

import ads.PreviewHelper
import com.evrelix.statusbar.app.ui.preview.PreviewActivity

class PreviewRunnable(private val activity: PreviewActivity, private val tag: Int) : Runnable {

    override fun run() {
        when (tag) {
            0 -> { activity.styleInterface.onAction(); }
            else -> { attachPreviewHelper(); }
        }
    }

    // Creates the shared helper on first use and attaches it to the activity
    private fun attachPreviewHelper() {
        // The helper is built only once, from the first activity. Later activities reuse it and
        // are only attached.
        if (PreviewHelper.instance == null) {
            PreviewHelper.instance = PreviewHelper(activity)
        }
        PreviewHelper.instance!!.attach(activity)
    }
}
