/*
 * Room-stored record of one shortcut, keyed by key: its package, name, icon file name under
 * imageDir and click intent as a URI string.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class AppShortcutEntity internal constructor(
    @JvmField @PrimaryKey val key: String,
    @JvmField val packageName: String,
    @JvmField val shortcutName: String,
    @JvmField val shortcutIconFilePath: String,
    @JvmField val clickIntentUri: String,
) : Serializable
