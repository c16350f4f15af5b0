package app.modules;

import android.content.Context;

/** The versions of a loadable module: the one bundled with the app and the one installed remotely. */
public interface ModuleVersions {
    int getIdentifier(Context context, String moduleId);

    int getResourceId(Context context, String moduleId, boolean forceStaging);
}
