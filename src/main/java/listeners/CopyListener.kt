package listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.widgets.CopyTextButton
import com.evrelix.statusbar.app.ui.permissions.AdbPermissionActivity
import common.IncludeBinding

/**
 * Copy action of the adb command button: puts the button's current text on the clipboard and
 * confirms with a short snackbar. The code tells the call sites apart.
 */
class CopyListener(val code: Int, val activity: AdbPermissionActivity) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding
        val text = ((binding.command as IncludeBinding).root as CopyTextButton).textView.text.toString()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("copy", text))
        Snackbar.make(binding.snackbarHost as CoordinatorLayout, R.string.text_copied, Snackbar.LENGTH_SHORT).show()
    }
}
