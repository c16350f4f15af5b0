package alpha

import android.view.View

/** Something that owns a view whose alpha an animator drives (ViewAnimatorUpdater kind 3). */
interface AlphaHolder {
    val view: View
}
