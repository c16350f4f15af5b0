package menu

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter

/**
 * MenuPresenter.Callback under the names some holders use: [onPanelChanged] when a menu closes,
 * [onMenuOpened] when a sub-menu is about to open.
 */
interface MenuCallback : MenuPresenter.Callback {
    fun onPanelChanged(menu: MenuBuilder, b: Boolean)

    fun onMenuOpened(menu: MenuBuilder): Boolean

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) = onPanelChanged(menu, allMenusAreClosing)

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean = onMenuOpened(subMenu)
}
