package workdao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.Data
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkProgress

/**
 * Kind 4: writes WorkManager's WorkProgress rows (one per work spec, replaced on each update) in
 * the work database.
 */
@Suppress("DEPRECATION")
class InsertAdapter(database: WorkDatabase_Impl, @JvmField val kind: Int) :
    EntityInsertionAdapter<WorkProgress>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: WorkProgress) {
        statement.bindString(1, entity.workSpecId)
        statement.bindBlob(2, Data.toByteArrayInternalV1(entity.progress))
    }
}
