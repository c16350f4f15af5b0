// Stand-in (Firebase Sessions settings are not served here): only the members the code calls.
package app.session

/** A source of the session sampling rate (null when it has none). */
interface RateProvider {
    fun rate(): Double?

    /** Suspends until the source has loaded its settings. */
    suspend fun awaitRate()
}
