/*
 * Room-stored, mutable color settings for one package: whether global settings apply, the color
 * method, and accent and background colors.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class StatusBarAppConfigEntity constructor(
    @JvmField @PrimaryKey val packageName: String,
    @JvmField var useGlobalSettings: Boolean,
    @JvmField var colorMethod: String,
    @JvmField var accentColor: Int,
    @JvmField var backgroundColor: Int,
) : Serializable
