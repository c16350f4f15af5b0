package workdao

import androidx.room.SharedSQLiteStatement
import androidx.work.impl.WorkDatabase_Impl

/**
 * The reusable deletes of WorkManager's WorkProgress table: kind 1 the row of one work spec
 * (bound as argument 1), kind 2 every row.
 */
@Suppress("DEPRECATION")
class SharedStatement(database: WorkDatabase_Impl, @JvmField val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = when (kind) {
        1 -> "DELETE from WorkProgress where work_spec_id=?"
        else -> "DELETE FROM WorkProgress"
    }
}
