package overlay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.preference.PreferenceViewHolder

/** Private preferences where the billing flow caches whether premium was bought. */
private const val PRIVATE_PREFS = "com.example.statusbar.private_prefs"
private const val KEY_PREMIUM_CACHED = "is_premium_cached"

/** The premium screen, named so these helpers build before the screens that use them. */
private const val PREMIUM_ACTIVITY = "com.evrelix.statusbar.app.ui.premium.PremiumActivity"

/** Alpha of a locked feature's view. */
private const val LOCKED_ALPHA = 0.4f

/**
 * Starts locked unless premium is cached as bought; the billing flow unlocks later through
 * setIsLocked. attrs is accepted for the XML constructors; no attribute changes the lock.
 */
fun initOverlay(target: Overlayable, context: Context, attrs: AttributeSet?) {
    val premium = context.getSharedPreferences(PRIVATE_PREFS, Context.MODE_PRIVATE)
        .getBoolean(KEY_PREMIUM_CACHED, false)
    target.overlayData.isLocked = !premium
    applyLockState(target.overlayData)
}

fun setLocked(target: Overlayable, locked: Boolean) {
    target.overlayData.isLocked = locked
    applyLockState(target.overlayData)
}

/** Opens the premium screen and returns true when the target is locked; false otherwise. */
fun showOverlayIfLocked(target: Overlayable, activity: Activity): Boolean {
    if (!target.overlayData.isLocked) {
        return false
    }
    activity.startActivity(Intent().setClassName(activity, PREMIUM_ACTIVITY))
    return true
}

/** A preference row's view is known only once bound: remember it and show the lock on it. */
fun bindOverlay(target: Overlayable, holder: PreferenceViewHolder) {
    target.overlayData.view = holder.itemView
    applyLockState(target.overlayData)
}

/**
 * Dims what the lock covers: the widget slot of a preference row, or the whole view otherwise.
 */
private fun applyLockState(data: OverlayData) {
    val view = data.view ?: return
    val covered: View = if (data.cornerType == OverlayShape.PREFERENCE_WIDGET) {
        view.findViewById(android.R.id.widget_frame) ?: view
    } else {
        view
    }
    covered.alpha = if (data.isLocked) LOCKED_ALPHA else 1f
}
