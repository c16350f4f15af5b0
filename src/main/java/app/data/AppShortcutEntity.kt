package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room row, one per key; Serializable so it fits in a Bundle.
 */
@Entity
data class AppShortcutEntity internal constructor(
    @PrimaryKey val key: String,
    val packageName: String,
    val shortcutName: String,
    val shortcutIconFilePath: String,
    val clickIntentUri: String,
) : Serializable
