// Stand-in (Firebase sessions is not served here): only the members the code calls.
package tracking;

import contexts.ExecContext;
import platform.AppHandle;
import settings.SettingsSource;

/** A sessions tracker over its app, settings, context and service link; it sends nothing. */
public final class TrackingSession {
    public final AppHandle app;
    public final SettingsSource settings;
    public final ExecContext context;
    public final BinderLink link;

    public TrackingSession(AppHandle app, SettingsSource settings, ExecContext context, BinderLink link) {
        this.app = app;
        this.settings = settings;
        this.context = context;
        this.link = link;
    }
}
