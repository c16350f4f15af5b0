// Stand-in (Firebase Sessions is not served here): only the members the code calls. Nothing is
// recorded or sent.
package sessions

import java.util.UUID

/** One session: its id, the first session's id, its index and its start time in microseconds. */
data class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long
)

/** The stored session: its details, when the app went to the background, the process data. */
data class SessionData(
    @JvmField val details: SessionDetails,
    @JvmField val backgroundTime: Any?,
    @JvmField val processDataMap: Any?
) {
    companion object {
        /** copy() as compiled callers call it: bits of [defaults] keep the state's own value (1, 2, 4). */
        @JvmStatic
        fun copy(state: SessionData, details: SessionDetails?, backgroundTime: Any?, processDataMap: Any?, defaults: Int): SessionData =
            SessionData(
                if (defaults and 1 != 0) state.details else details!!,
                if (defaults and 2 != 0) state.backgroundTime else backgroundTime,
                if (defaults and 4 != 0) state.processDataMap else processDataMap
            )
    }
}

/** Where a session id came from. */
enum class SessionSource { FALLBACK }

/** Makes session ids: a new random id, with the index and first id carried over from [current]. */
class SessionGenerator {
    fun generateNewSession(current: SessionDetails?): SessionDetails {
        val id = UUID.randomUUID().toString().replace("-", "").lowercase()
        return SessionDetails(
            id,
            current?.firstSessionId ?: id,
            if (current == null) 0 else current.sessionIndex + 1,
            System.currentTimeMillis() * 1000L
        )
    }
}
