// Stand-in (Firebase Sessions is not served here): only the members the code calls. Nothing is
// recorded or sent.
package sessions

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** The sessions SDK of one app: the app it is attached to and its settings. */
interface SessionsComponent {
    val app: SessionsApp
    val settings: SessionsSettings
}

/** The app the sessions SDK is attached to. */
interface SessionsApp {
    /** The listeners told when the app is deleted. */
    val lifecycleListeners: MutableList<Any>

    /** Fails once the app has been deleted. */
    fun checkNotDeleted()
}

/** What the sessions SDK is attached with. */
interface SessionsAttachment

/** The sessions settings: local (manifest) ones win over remote ones. */
interface SessionsSettings {
    val localSettings: SettingsSource
    val remoteSettings: SettingsSource

    /** Refreshes the settings, with the caller as continuation. */
    fun updateSettings(completion: Continuation<Any?>): Any?
}

/** One source of sessions settings; null means it does not set the value. */
interface SettingsSource {
    fun sessionsEnabled(): Boolean?
}

/** The app-lifecycle listener the sessions SDK adds (kind 0 is the only one). */
class SessionsListener(@JvmField val kind: Int)

/** The dispatchers the sessions SDK works on. */
interface SessionsDispatcher {
    val backgroundContext: CoroutineContext
}
