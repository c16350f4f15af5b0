package jobs;

/**
 * When a background job may run: network type (1 = not required), battery, charging, idle and
 * storage requirements, and content-URI triggers with their delays (-1 = none).
 */
public final class JobConstraints {
    public static final JobConstraints DEFAULT = new JobConstraints(1);

    public int networkType;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    public long triggerUpdateDelay = -1;
    public long triggerMaxDelay = -1;
    public UriTriggers uriTriggers = new UriTriggers();

    public JobConstraints(int networkType) {
        this.networkType = networkType;
    }
}
