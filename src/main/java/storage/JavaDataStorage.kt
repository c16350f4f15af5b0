package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A preferences DataStore edited through plain (MutablePreferences) -> Unit callbacks
 * (SuspendBlock kind 27); [editing] is set while an edit runs.
 */
class JavaDataStorage(@JvmField val store: DataStore<Preferences>) {
    @JvmField
    val editing: AtomicBoolean = AtomicBoolean(false)
}
