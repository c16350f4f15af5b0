package installation

/**
 * The app installation's persisted registration: its id, status code (see status.StatusCodes),
 * tokens, the auth token's lifetime and creation time in seconds, and the last registration error.
 */
class InstallationEntry(
    @JvmField val fid: String?,
    @JvmField val status: Int,
    @JvmField val authToken: String?,
    @JvmField val refreshToken: String?,
    @JvmField val expiresInSecs: Long,
    @JvmField val tokenCreationEpochInSecs: Long,
    @JvmField val fisError: String?
)
