// Stand-in (Firebase Remote Config is not served here): only the members the code calls.
package config;

/** Remote Config settings: the shortest time between two fetches. */
public final class ConfigSettings {
    public long minFetchIntervalSeconds = 43200L;
}
