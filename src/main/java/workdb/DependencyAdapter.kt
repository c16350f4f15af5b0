package workdb

import androidx.work.impl.WorkDatabase_Impl

/**
 * The row writer a WorkManager DAO keeps beside its database (kind 3: the dependency table's
 * work_spec_id / prerequisite_id rows).
 */
class DependencyAdapter(@JvmField val database: WorkDatabase_Impl, @JvmField val kind: Int)
