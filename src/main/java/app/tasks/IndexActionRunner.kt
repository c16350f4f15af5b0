package app.tasks

import androidx.room.PooledConnection

/** Starts (applyAction) or stops (revertAction) tracking the table at an index, on a connection. */
interface IndexActionRunner {
    suspend fun applyAction(connection: PooledConnection, index: Int)

    suspend fun revertAction(connection: PooledConnection, index: Int)
}
