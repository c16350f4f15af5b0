package shortcutdata

import android.content.Intent
import android.graphics.drawable.Drawable

/** A stored shortcut as shown and started: its name, its icon (null if the file is gone), its intent. */
class ShortcutData(
    @JvmField val title: String,
    @JvmField val icon: Drawable?,
    @JvmField val intent: Intent
)
