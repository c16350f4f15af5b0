/*
 * Serves DataStoreHolder in two roles picked by kind: recovery from a corrupt file, or a migration
 * that imports the same-named SharedPreferences file.
 */
package app.datastore

import android.content.Context
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.emptyPreferences

/**
 * Corruption handler (kind 0) and migration producer (any other kind) of a [DataStoreHolder].
 */
class DataStoreHandler(
    private val owner: DataStoreHolder,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * The casts assume kind matches the argument, so a mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                (p1 as CorruptionException).let { ex ->
                    Log.w(DataStoreHolder::class.simpleName, "CorruptionException in ${owner.name} DataStore running in process ${Process.myPid()}", ex)
                    // Returning empty preferences makes the store replace the damaged file with an
                    // empty one, which drops saved values instead of failing reads.
                    emptyPreferences()
                }
            }

            else -> {
                (p1 as Context).let { context ->
                    listOf(SharedPreferencesMigration(context, owner.name))
                }
            }
        }
}
