package app.analytics.internal;

import android.util.Log;
import app.compat.ManagerHolder;
import statusbar.settings.PackageManagerWrapper;

/**
 * Checks whether the installed Play Store supports install referrer attribution (mode 0),
 * or whether debug logging is enabled (mode 1).
 */
public final class InstallReferrerCheck {
    public final int mode;
    public final AppMeasurementService context;

    /**
     * Construction from a builder selects mode 0, the Play Store version check.
     */
    public InstallReferrerCheck(ComponentBuilder builder) {
        this.mode = 0;
        this.context = builder.service;
    }

    /**
     * In mode 0, returns true if the supported version of Play Store is installed on the device;
     * false otherwise. In mode 1, returns whether the logger's tag is loggable at debug level.
     */

    public final boolean isPlayStoreVersionSupported() {
        switch (this.mode) {
            case 0:
                AppMeasurementService appMeasurementService = this.context;
                // Any failure during the lookup is logged and reported as unsupported, never
                // thrown.
                try {
                    PackageManagerWrapper packageManager = ManagerHolder.getDatabase(appMeasurementService.context);
                    // Without a package manager the check cannot run, so it reports unsupported.
                    if (packageManager == null) {
                        AppLogger2 appLogger2 = appMeasurementService.logger;
                        AppMeasurementService.checkComponent(appLogger2);
                        appLogger2.debugLog.logMessage("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                        return false;
                    } else if (packageManager.getPackageInfo(128, "com.android.vending").versionCode >= 80837300) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    AppLogger2 logger = appMeasurementService.logger;
                    AppMeasurementService.checkComponent(logger);
                    logger.debugLog.logWithValue(e, "Failed to retrieve Play Store version for Install Referrer");
                    return false;
                }
            default:
                AppMeasurementService service = this.context;
                AppMeasurementService.checkComponent(service.logger);
                // Level 3 is Log.DEBUG, so the result depends on the logger's tag.
                return Log.isLoggable(service.logger.getTag(), 3);
        }
    }

    /**
     * Selects mode 1, the debug-logging check.
     */
    public InstallReferrerCheck(ComponentFactory componentFactory, AppMeasurementService context) {
        this.mode = 1;
        this.context = context;
    }
}
