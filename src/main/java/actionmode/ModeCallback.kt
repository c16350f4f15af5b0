package actionmode

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode

/**
 * The callbacks of a support action mode, handed on to a framework ActionMode.Callback by its
 * implementer (app.status.ui.ComponentHost).
 */
interface ModeCallback {
    fun onCreateMode(mode: ActionMode, menu: Menu): Boolean

    fun onPrepareMode(mode: ActionMode, menu: Menu): Boolean

    fun onModeItemClicked(mode: ActionMode, item: MenuItem): Boolean

    fun onDestroyMode(mode: ActionMode)
}
