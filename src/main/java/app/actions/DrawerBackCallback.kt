/*
 * Handles back presses on the main screen by closing the start-side drawer if it is open, and
 * otherwise finishing the activity.
 */
package app.actions

import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat

import com.evrelix.statusbar.app.ui.home.MainActivity

class DrawerBackCallback(val activity: MainActivity) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val dl = activity.binding.drawer
        if (dl.isDrawerOpen(GravityCompat.START)
        ) activity.binding.drawer.closeDrawers() else activity.finish()
    }
}
