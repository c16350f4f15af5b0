package yd;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Helpers under their compiled names. */
public final class a_2 {

    private a_2() {
    }

    /** An object of the given interface whose calls all go to handler. */
    public static <T> T d(Class<T> type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return type.cast(Proxy.newProxyInstance(a_2.class.getClassLoader(), new Class<?>[]{type}, handler));
    }

    /**
     * The device and app details a support e-mail starts with: the app's version, the device's
     * maker and model, and its Android version.
     */
    public static String i(Context context) {
        String appVersion;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName + " (" + info.getLongVersionCode() + ")";
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "unknown";
        }
        return "App version: " + appVersion
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /** A read-only list of the one element. */
    public static <T> List<T> l(T element) {
        return CollectionsKt.listOf(element);
    }
}
