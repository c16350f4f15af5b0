// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurement;

/** The app that measurement reports for. */
public final class MeasurementIdentity {
    private final String appId;

    public MeasurementIdentity(String appId) {
        this.appId = appId;
    }

    public String appId() {
        return appId;
    }
}
