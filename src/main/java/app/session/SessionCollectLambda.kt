/*
 * Feeds the owner's config flow into the owner's shared reference, or reads just its first value.
 */
package app.session

import kotlinx.coroutines.flow.first

class SessionCollectLambda(
    private val owner: SessionConfigRepository
) {

    suspend fun collectConfigs() {
        owner.fetcher
            .data
            .collect(SessionRefCollector(owner.get))
    }

    /**
     * Suspends until the first emission arrives.
     */
    suspend fun firstConfig() = owner.fetcher
        .data
        .first()

}
