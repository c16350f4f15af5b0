// Stand-in (Firebase sessions is not served here): only the members the code calls.
package settings;

/** The sessions settings (the defaults: nothing is fetched). */
public final class SettingsSource {
}
