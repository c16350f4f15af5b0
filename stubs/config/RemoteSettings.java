// Stand-in (Firebase Remote Config is not served here): only the members the code calls.
package config;

import app.cache.FetchHandler;
import configstore.ConfigCache;
import configstore.ConfigReader;
import exec.DirectExecutor;
import java.util.concurrent.Executor;

/**
 * Remote Config: its defaults, the fetcher (no backend: nothing is fetched) and the reader over
 * the active values and the defaults. Tasks run at once on the calling thread.
 */
public final class RemoteSettings {
    public final Executor executor = DirectExecutor.INSTANCE;
    public final ConfigCache defaultsCache = new ConfigCache();
    public final ConfigCache activeCache = new ConfigCache();
    public final FetchHandler fetcher = new FetchHandler(executor);
    public final ConfigReader reader = new ConfigReader(activeCache, defaultsCache);
}
