// Stand-in (Firebase Sessions' remote settings are not served here): only the members the code
// calls. Nothing is fetched.
package sessionsettings

import app.session.SessionConfigRepository

/** Fetches the sessions settings and keeps them in [cache]. */
class SettingsFetcher(@JvmField val cache: SessionConfigRepository) {
    companion object {
        /** How long fetched settings stay fresh when the answer names no duration: one day, in seconds. */
        const val DEFAULT_CACHE_DURATION: Int = 24 * 60 * 60
    }
}
