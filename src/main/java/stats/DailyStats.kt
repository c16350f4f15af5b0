package stats

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Per-day records kept in a preferences DataStore: each record is a set of day codes, and
 * [COUNT_KEY] holds how many records hold today's code (DispatchLambda kind 4 prunes them).
 */
class DailyStats {

    /** The day code of [millis]: its UTC date as yyyy-MM-dd. */
    @Synchronized
    fun formatDay(millis: Long): String = dayFormat.format(Date(millis))

    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    companion object {
        @JvmField
        val COUNT_KEY: Preferences.Key<Long> = longPreferencesKey("daily-count")
    }
}
