package menu

import android.os.Handler
import android.os.Looper
import androidx.appcompat.view.menu.MenuBuilder

/** A menu shown in a cascading popup. */
class ShownMenuInfo(@JvmField val menu: MenuBuilder)

/**
 * A popup showing a menu and its open sub-menus side by side; [shownMenus] in the order opened,
 * [handler] runs the delayed hover actions.
 */
open class CascadingPopup {
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    @JvmField
    val shownMenus: MutableList<ShownMenuInfo> = ArrayList()
}
