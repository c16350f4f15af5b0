// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import app.touch.KeyedCache;

/** The EES configs of apps, cached by app id (CacheLoader mode 0 loads a missing one). */
public final class ConfigStore extends InitializableTask {
    public final ComponentBuilder owner;
    public final KeyedCache eesCache;

    public ConfigStore(ComponentBuilder owner) {
        super(owner.service);
        this.owner = owner;
        this.eesCache = new CacheLoader(this);
    }

    @Override
    public boolean doInitialize() {
        return false;
    }

    /** The stored bytes are kept as they are: no config format is served here to parse them into. */
    public Object parseConfig(String appId, byte[] payload) {
        return payload == null ? null : payload.clone();
    }

    public void storeConfig(String appId, Object config) {
        if (config == null) {
            eesCache.remove(appId);
        } else {
            eesCache.put(appId, config);
        }
    }
}
