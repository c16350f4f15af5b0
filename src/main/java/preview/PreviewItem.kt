package preview

import android.view.View

/** A settings page with a preview: its current preview view, and the insets of the area it sits in. */
interface PreviewItem {
    fun currentView(): View?

    fun applyInsets(insets: Any?)
}
