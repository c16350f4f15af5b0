/*
 * Builds a RegistrationToken only when registrationStatus is non-zero and flags equals exactly 3.
 * Otherwise it names each missing property and passes the message to Preconditions.fail, returning
 * null if that call returns.
 */
package app.token;

import util.Preconditions;

import app.text.TextBuilder;

public final class RegistrationTokenBuilder {

    public final RegistrationToken build() {
        if (this.flags != 3 || this.registrationStatus == 0) {
            final StringBuilder sb = new StringBuilder();
            if (this.registrationStatus == 0) {
                sb.append(" registrationStatus");
            }
            if ((this.flags & 0x1) == 0x0) {
                sb.append(" expiresInSecs");
            }
            if ((this.flags & 0x2) == 0x0) {
                sb.append(" tokenCreationEpochInSecs");
            }
            Preconditions.fail(TextBuilder.concat("Missing required properties:", sb));
            return null;
        }
        return new RegistrationToken(this.token, this.registrationStatus, this.authVersion, this.scope, this.expiresInSecs, this.tokenCreationEpochInSecs, this.appId);
    }

    public String token;
    public int registrationStatus;
    public String authVersion;
    public String scope;
    public long expiresInSecs;
    public long tokenCreationEpochInSecs;
    public String appId;
    /**
     * Bit 0 stands for expiresInSecs and bit 1 for tokenCreationEpochInSecs, matching the names
     * build reports when a bit is clear.
     */
    public byte flags;
}
