package app.billing

import androidx.work.impl.WorkDatabase_Impl

/** Room's check that no suspending transaction holds this thread's connection before a blocking query. */
internal fun WorkDatabase_Impl.checkAccess() = assertNotSuspendingTransaction()
