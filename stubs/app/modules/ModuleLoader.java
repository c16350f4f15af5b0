// Stand-in (Play Services' module loader is not served here): only the members the code calls.
package app.modules;

import android.content.Context;

/**
 * The versions of a Play Services module. A bundled module names its version in the
 * MODULE_VERSION field of com.google.android.gms.dynamite.descriptors.<id>.ModuleDescriptor;
 * no Play Services app is installed here, so there is never a remote version.
 */
public final class ModuleLoader {
    private ModuleLoader() {
    }

    /** The bundled version of the module, 0 when the app bundles none. */
    public static int getIdentifier(Context context, String moduleId) {
        try {
            Class<?> descriptor = context.getApplicationContext().getClassLoader()
                    .loadClass("com.google.android.gms.dynamite.descriptors." + moduleId + ".ModuleDescriptor");
            return descriptor.getDeclaredField("MODULE_VERSION").getInt(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return 0;
        }
    }

    /** The version installed with Play Services: none here. */
    public static int getResourceId(Context context, String moduleId, boolean forceStaging) {
        return 0;
    }
}
