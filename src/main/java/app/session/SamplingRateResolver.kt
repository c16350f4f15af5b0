/*
 * Chooses a sampling rate by trying the primary source, then the fallback, and finally defaulting
 * to 1.0. A value from either source counts only if it lies in 0.0..1.0. resolveRate awaits both
 * sources in turn, ahead of later reads.
 */
package app.session

class SamplingRateResolver(
    private val primarySource: RateProvider,
    private val fallbackSource: RateProvider
) {

    // A rate is only usable when it lies within 0.0..1.0
    private fun getRate(source: RateProvider): Double? {
        // Out-of-range values and NaN fail the range check and yield null; for example, 1.5 is
        // rejected.
        return source.rate()?.toDouble()?.takeIf { it in 0.0..1.0 }
    }

    fun getSamplingRate(): Double {
        // For example, primary 1.2 with fallback 0.25 gives 0.25, and two unusable sources give
        // 1.0.
        return getRate(primarySource)
            ?: getRate(fallbackSource)
            ?: 1.0
    }

    suspend fun resolveRate() {
        primarySource.awaitRate()
        fallbackSource.awaitRate()
    }

}
