package compat

import android.view.View

/** Shows and hides the soft keyboard of [view] through the InputMethodManager (before API 30). */
class LegacyKeyboardController(@JvmField val kind: Int, @JvmField val view: View)
