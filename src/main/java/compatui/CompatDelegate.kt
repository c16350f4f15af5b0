package compatui

import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder

/**
 * The parts of AppCompat's delegate that its action-menu callback uses: the window it draws in
 * and the closing of the action-bar menu (the window's callback hears that the panel closed).
 * AppCompat's own delegate class is package-private, so this names them for the holders.
 */
interface CompatDelegate {
    val window: Window

    fun closeActionMenu(menu: MenuBuilder)
}
