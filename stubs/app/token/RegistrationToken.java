// Stand-in (Firebase is not served here): only the members the code calls.
package app.token;

/** A stored installation registration: its token, status, auth version, scope and times. */
public final class RegistrationToken {
    public final String token;
    public final int registrationStatus;
    public final String authVersion;
    public final String scope;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String appId;

    public RegistrationToken(String token, int registrationStatus, String authVersion, String scope, long expiresInSecs, long tokenCreationEpochInSecs, String appId) {
        this.token = token;
        this.registrationStatus = registrationStatus;
        this.authVersion = authVersion;
        this.scope = scope;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.appId = appId;
    }
}
