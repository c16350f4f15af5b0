package preview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ui.tips.TipItem

/**
 * A settings fragment hosted by PreviewActivity, which shows the fragment's live preview view above
 * its settings.
 */
interface PreviewStyleInterface {
    /** Adjusts the layout params the preview view got from the preview area. */
    fun apply(params: ViewGroup.LayoutParams, context: Context)

    /** The preview view, or null when the screen has none (yet). */
    fun getPreviewView(): View?

    /** Called with the new preview view whenever the fragment replaces it. */
    fun setPreviewChangedCallback(callback: (View?) -> Unit)

    /** Tips shown in the drop-down list above the settings. */
    fun getDropdownTips(): List<TipItem>

    /** Resets the screen's settings to their defaults. */
    fun onAction()
}
