/*
 * Gives WorkManager's database transaction calls, and its preference table's reads of long values
 * and inserts, short names; the transaction calls keep Room's order of begin, mark successful,
 * then end.
 */
package app.common

import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao

// WorkManager's database calls under the short names the job-id counter uses.
@Suppress("DEPRECATION")
internal fun WorkDatabase.c() = beginTransaction()

@Suppress("DEPRECATION")
internal fun WorkDatabase.q() = setTransactionSuccessful()

@Suppress("DEPRECATION")
internal fun WorkDatabase.h() = endTransaction()

internal fun WorkDatabase.s(): PreferenceDao = preferenceDao()

internal fun PreferenceDao.t(key: String): Long? = getLongValue(key)

internal fun PreferenceDao.v(preference: Preference) = insertPreference(preference)
