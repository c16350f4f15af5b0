package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One row per package; editing the mutable fields changes the data-class hashCode.
 */
@Entity
data class StatusBarAppConfigEntity constructor(
    @PrimaryKey val packageName: String,
    var useGlobalSettings: Boolean,
    var colorMethod: String,
    var accentColor: Int,
    var backgroundColor: Int,
) : Serializable
