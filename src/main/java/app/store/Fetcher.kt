package app.store

import androidx.datastore.core.DataStore
import app.session.SessionConfigs
import kotlinx.coroutines.flow.Flow

/** The stored session configs: read as a flow, replaced through a transform. */
class Fetcher(private val store: DataStore<SessionConfigs>) {
    val data: Flow<SessionConfigs>
        get() = store.data

    suspend fun fetch(transform: suspend (SessionConfigs) -> SessionConfigs): SessionConfigs =
        store.updateData(transform)
}
