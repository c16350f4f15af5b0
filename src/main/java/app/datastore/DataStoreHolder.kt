/*
 * Opens a preferences DataStore named by name for one context, with DataStoreHandler as its
 * corruption handler and migration source and an IO coroutine scope for its work.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class DataStoreHolder internal constructor(context: Context, val name: String) {

    private val threadLocal = ThreadLocal<Any?>()

    @Suppress("UNCHECKED_CAST")
    private val handler0 =
        ReplaceFileCorruptionHandler(DataStoreHandler(this, 0) as (CorruptionException) -> Preferences)

    @Suppress("UNCHECKED_CAST")
    private val handler1 =
        DataStoreHandler(this, 1) as (Context) -> List<DataMigration<Preferences>>
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the whole scope and the
     * store's later work.
     */
    private val scope =
        CoroutineScope(Dispatchers.IO + SupervisorJob())

    // The delegate creates the store once, under its own lock, from the application context
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = name,
        corruptionHandler = handler0,
        produceMigrations = handler1,
        scope = scope,
    )

    /**
     * This must stay below the handlers, the scope and the delegate, because properties initialize
     * in declaration order and an earlier read would find their fields still null and fail.
     */
    val dataStore: DataStore<Preferences> = context.dataStore

}
