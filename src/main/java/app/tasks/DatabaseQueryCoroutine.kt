/*
 * Kind 0 asks TableChangeTracker for changed tables on a pooled connection; any other kind runs
 * that kind-0 step on a Transactor inside an IMMEDIATE transaction and returns an empty set when a
 * transaction is already open or SQLException occurs.
 */
package app.tasks

import android.database.SQLException

import androidx.room.PooledConnection as DatabaseConnection
import androidx.room.Transactor as TransactionRunner
import androidx.room.Transactor.SQLiteTransactionType as TransactionMode

class DatabaseQueryCoroutine(
    @JvmField val owner: TableChangeTracker,
    @JvmField val kind: Int
) : suspend (Any?) -> Any? {

    override suspend fun invoke(value: Any?): Any? {
        when(kind) {
            0 -> {
                return TableChangeTracker.collectChangedTables(owner, value as DatabaseConnection)
            }

            else -> {
                val runner = value as TransactionRunner
                // An open transaction means no query runs and no nested transaction is started.
                if (runner.inTransaction()) {
                    return emptySet<Any?>()
                }
                return try {
                    runner.withTransaction(TransactionMode.IMMEDIATE, DatabaseQueryCoroutine(owner, 0)) as Set<*>
                } catch (error: SQLException) {
                    emptySet<Any?>()
                }
            }
        }
    }
}
