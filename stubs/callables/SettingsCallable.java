// Stand-in (Firebase Remote Config is not served here): only the members the code calls.
package callables;

import config.ConfigSettings;
import config.RemoteSettings;
import java.util.concurrent.Callable;

/** Kind 1: stores the settings' fetch interval in the fetch metadata. */
public final class SettingsCallable implements Callable<Object> {
    private final RemoteSettings config;
    private final int kind;
    private final ConfigSettings settings;

    public SettingsCallable(RemoteSettings config, int kind, ConfigSettings settings) {
        this.config = config;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Object call() {
        config.fetcher.metadata.prefs.putLong("minimum_fetch_interval_in_seconds", settings.minFetchIntervalSeconds);
        return null;
    }
}
