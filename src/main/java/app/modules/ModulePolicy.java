package app.modules;

import android.content.Context;

/** Chooses between the bundled and the remote version of a module. */
public interface ModulePolicy {
    ModuleSelection compareStyle(Context context, String moduleId, ModuleVersions versions);
}
