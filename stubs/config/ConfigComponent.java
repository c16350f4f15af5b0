// Stand-in (Firebase Remote Config is not served here): only the members the code calls.
package config;

/** Hands out the app's one Remote Config instance. */
public final class ConfigComponent {
    private RemoteSettings config;

    public synchronized RemoteSettings defaultConfig() {
        if (config == null) {
            config = new RemoteSettings();
        }
        return config;
    }
}
