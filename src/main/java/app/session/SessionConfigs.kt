/*
 * Holds optional session settings as a kotlinx-serializable value.
 */
package app.session

import kotlinx.serialization.Serializable

@Serializable
data class SessionConfigs(
    val sessionsEnabled: Boolean?,
    val sessionSamplingRate: Double?,
    val sessionTimeoutSeconds: Int?,
    val cacheDurationSeconds: Int?,
    val cacheUpdatedTimeSeconds: Long?
) {
    companion object
}
