package measurement

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import menu.ShownMenuInfo

/**
 * The action a hovered menu item schedules (kind 11): the menu shown after the hovered one closes,
 * and an enabled item with a sub-menu opens it, keeping the popup open.
 */
class DelayedAction(
    @JvmField val host: Any?,
    @JvmField val next: ShownMenuInfo?,
    @JvmField val item: MenuItemImpl,
    @JvmField val menu: MenuBuilder?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        next?.menu?.close(false)
        if (item.isEnabled && item.hasSubMenu()) {
            menu?.performItemAction(item, MenuBuilder.FLAG_KEEP_OPEN_ON_SUBMENU_OPENED)
        }
    }
}
