package actionmenu

import android.widget.PopupWindow
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter

/** Presents [menu] as action buttons with an overflow popup; [openSubMenuId] is the item whose sub-menu is open. */
open class ActionMenuController {
    @JvmField
    var callback: MenuPresenter.Callback? = null

    @JvmField
    var menu: MenuBuilder? = null

    @JvmField
    var openSubMenuId: Int = 0

    @JvmField
    var overflowPopup: PopupWindow? = null

    fun isOverflowMenuShowing(): Boolean = overflowPopup?.isShowing == true
}
