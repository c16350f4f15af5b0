package shortcuts

import android.content.Context

/** Starts the shortcuts bound to gestures (SuspendBlock kind 9) from [context]. */
class ShortcutLauncher(@JvmField val context: Context)
