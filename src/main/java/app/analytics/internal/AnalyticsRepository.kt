package app.analytics.internal

/** A store that re-checks its state when the network comes or goes (see NetworkStateCallback). */
interface AnalyticsRepository {
    fun refresh()
}
