// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/** The measurement flags. No remote config is served, so every flag answers its default. */
public final class MeasurementFlags {
    public Object fetchFlag(String appId, AppConfig.Flag flag) {
        return flag.get(null);
    }

    public Boolean fetchBooleanFlag(String appId, AppConfig.Flag flag) {
        return (Boolean) flag.get(null);
    }

    public Integer fetchIntFlag(String appId, AppConfig.Flag flag) {
        return (Integer) flag.get(null);
    }

    public Long fetchLongFlag(String appId, AppConfig.Flag flag) {
        return (Long) flag.get(null);
    }

    public String fetchStringFlag(String appId, AppConfig.Flag flag) {
        return (String) flag.get(null);
    }

    /** Whether the settings are managed by the service: no. */
    public boolean isEnabled() {
        return false;
    }

    /** A boolean flag's default; a flag of another kind counts as off. */
    public boolean isEnabled(String appId, Object flag) {
        return flag instanceof AppConfig.Flag && Boolean.TRUE.equals(((AppConfig.Flag) flag).get(null));
    }
}
