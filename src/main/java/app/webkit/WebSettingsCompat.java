/*
 * Applies a force-dark mode to a platform WebSettings when the FORCE_DARK feature check passes. It
 * converts the settings through the WebView support-library boundary and calls setForceDark on the
 * result. When the check fails, p0_2.u receives an unsupported-version message instead.
 */
package app.webkit;

import app.coroutine.p0_2;

import android.webkit.WebSettings;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import y2.c_2;
import y2.d_2;

public abstract class WebSettingsCompat {

    public static void setForceDark(final WebSettings settings, int forceDark) {
        if (c_2.FORCE_DARK.a()) {
            WebkitToCompatConverterBoundaryInterface boundaryInterface = (WebkitToCompatConverterBoundaryInterface) d_2.a.s;
            ((WebSettingsBoundaryInterface) yd.a_2.d(
                    WebSettingsBoundaryInterface.class,
                    boundaryInterface.convertSettings(settings))).setForceDark(forceDark);
        } else {
            p0_2.u("This method is not supported by the current version of the framework and the current WebView APK");
        }
    }
}
