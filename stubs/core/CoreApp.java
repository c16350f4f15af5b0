// Stand-in (Firebase is not served here): only the members the code calls.
package core;

import android.content.Context;
import config.ConfigComponent;
import java.util.HashMap;
import java.util.Map;

/**
 * The Firebase app. Only the default app exists; no Firebase provider starts it with a context,
 * so it has none, and its one component is Remote Config (which fetches nothing).
 */
public final class CoreApp {
    private static final CoreApp DEFAULT = new CoreApp(null, "[DEFAULT]");

    public final Context applicationContext;
    public final String name;
    /** The app's components by type. */
    public final Map<Class<?>, Object> components = new HashMap<>();

    public CoreApp(Context applicationContext, String name) {
        this.applicationContext = applicationContext;
        this.name = name;
        components.put(ConfigComponent.class, new ConfigComponent());
    }

    public static CoreApp getDefault() {
        return DEFAULT;
    }

    /** Would throw for a deleted app; the stand-in app cannot be deleted, so it is always active. */
    public void checkActive() {
    }

    /** The key that names this app's persisted files. */
    public String persistenceKey() {
        return name;
    }
}
