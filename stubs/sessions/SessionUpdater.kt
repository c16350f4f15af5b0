// Stand-in (Firebase Sessions is not served here): only the members the code calls. Nothing is
// recorded or sent.
package sessions

import android.util.Log
import androidx.datastore.core.DataStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** What makes new sessions. */
interface SessionStore {
    val sessionGenerator: SessionGenerator
}

/** Keeps the current session and rotates it when the app comes back after a timeout. */
interface SessionUpdater : SessionStore {
    val store: DataStore<SessionData>
    var currentSession: SessionData
    val dispatcher: SessionsDispatcher

    /** Whether the state's session has timed out and a new one must start. */
    fun shouldRotate(state: SessionData): Boolean

    /** Tells the subscribers the new session id, with the caller as continuation. */
    fun notifySubscribers(sessionId: String, source: SessionSource, completion: Continuation<Any?>): Any?

    companion object {
        @JvmStatic
        fun notifySubscribers(updater: SessionUpdater, sessionId: String, source: SessionSource, completion: Continuation<Any?>): Any? =
            updater.notifySubscribers(sessionId, source, completion)
    }
}

/**
 * The stored-session update on coming to the foreground (kind 1 is the only one): a new session
 * when the current one should rotate; the background time is cleared either way.
 */
class SessionUpdateBlock(
    @JvmField val updater: SessionUpdater,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (SessionData) -> SessionData {
    override suspend fun invoke(current: SessionData): SessionData =
        if (updater.shouldRotate(current)) {
            current.copy(details = updater.sessionGenerator.generateNewSession(current.details), backgroundTime = null)
        } else {
            current.copy(backgroundTime = null)
        }
}

/** Publishes a new session in the background: the stand-in publishes nothing. */
class DispatchBlock(
    @JvmField val dispatcher: SessionsDispatcher,
    @JvmField val details: SessionDetails,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("FirebaseSessions", "Session ${details.sessionId} not published (stand-in)")
    }
}
