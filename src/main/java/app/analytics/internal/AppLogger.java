/*
 * Holds a brightness maximum plus gamma and automatic-mode flags, and uses them either to write
 * the system screen brightness or to forward log calls. The single context field holds whatever
 * object the chosen constructor received: an AppLogger2, a HashSet of keys, or an Android Context.
 * Each method casts that field to the type it needs. So getKeys needs the HashSet constructor,
 * setBrightness the Context one, and the log methods the AppLogger2 one; any other pairing throws
 * ClassCastException. Only the Context constructor publishes the object through the static
 * instance field.
 */
package app.analytics.internal;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

import app.common.AnalyticsListener;

import java.util.HashSet;
import java.util.Set;

public final class AppLogger implements AnalyticsListener {

    /**
     * Last object built with the Context constructor; the other constructors leave it unchanged.
     */
    public static AppLogger instance;

    public final Object context;

    public boolean gammaCorrected;

    public boolean automatic;

    public final int maxBrightness;

    @Override
    public Set getKeys() {
        return (Set) context;
    }

    @Override
    public int getMaxBrightness() {
        return maxBrightness;
    }

    @Override
    public boolean isGammaCorrected() {
        return gammaCorrected;
    }

    @Override
    public boolean isAutomatic() {
        return automatic;
    }

    public AppLogger(AppLogger2 logger, int maxBrightness, boolean gammaCorrected, boolean automatic) {
        this.context = logger;
        this.maxBrightness = maxBrightness;
        this.gammaCorrected = gammaCorrected;
        this.automatic = automatic;
    }

    public AppLogger(HashSet keys, boolean gammaCorrected, int maxBrightness, boolean automatic) {
        this.context = keys;
        this.gammaCorrected = gammaCorrected;
        this.maxBrightness = maxBrightness;
        this.automatic = automatic;
    }

    public AppLogger(Context context) {
        this.context = context;
        Resources resources = Resources.getSystem();
        // getIdentifier yields 0 when the resource is absent, and getInteger then throws
        // NotFoundException, which is caught below and leaves the value at 0.
        int resourceId = resources.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
        int maxBrightness = 0;
        try {
            maxBrightness = Resources.getSystem().getInteger(resourceId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // A missing value (0) or a maximum of 1 falls back to 255; in this constructor both flags
        // stay false.
        if (maxBrightness <= 1) {
            maxBrightness = 255;
        }
        this.maxBrightness = maxBrightness;
        instance = this;
    }

    public void setBrightness(int brightness) {
        Context context = (Context) this.context;
        if (gammaCorrected) {
            // Maps a gamma-curve slider position back to a linear brightness level.
            float minBrightness = 0;
            float range = maxBrightness - minBrightness;
            float fraction = (brightness - minBrightness) / range;
            // Example with maxBrightness 255: input 51 gives fraction 0.2, squared half-scale
            // 0.16, divided by 12 and scaled gives 3.4, rounded to 3. Input 255 takes the
            // exponential branch, which gives about 12, so the result stays 255.
            brightness = (int) (float) Math.rint((fraction <= 0.5F ? (float) Math.pow(fraction / 0.5F, 2)
                    : (float) Math.exp((fraction - 0.5599107F) / 0.17883277F) + 0.28466892F) / 12 * range + minBrightness);
        }
        // Outside automatic mode, brightness mode is forced to 0, the manual mode in
        // Settings.System, before the level is written.
        if (!automatic) {
            Settings.System.putInt(context.getContentResolver(), "screen_brightness_mode", 0);
        }
        Settings.System.putInt(context.getContentResolver(), "screen_brightness", brightness);
    }

    /**
     * Each log variant passes the current maximum and flags plus up to three values, filling the
     * slots it does not use with null.
     */
    public void logMessage(String str) {
        AppLogger2 appLogger2 = (AppLogger2) this.context;
        boolean gammaCorrected = this.gammaCorrected;
        boolean automatic = this.automatic;
        appLogger2.log(this.maxBrightness, gammaCorrected, automatic, str, null, null, null);
    }

    public void logWithValue(Object obj, String str) {
        AppLogger2 appLogger2 = (AppLogger2) this.context;
        boolean gammaCorrected = this.gammaCorrected;
        boolean automatic = this.automatic;
        appLogger2.log(this.maxBrightness, gammaCorrected, automatic, str, obj, null, null);
    }

    public void logWithTwoValues(Object obj, Object obj2, String str) {
        AppLogger2 appLogger2 = (AppLogger2) this.context;
        boolean gammaCorrected = this.gammaCorrected;
        boolean automatic = this.automatic;
        appLogger2.log(this.maxBrightness, gammaCorrected, automatic, str, obj, obj2, null);
    }

    /**
     * Unlike the other variants, the message comes first here.
     */
    public void logWithThreeValues(String str, Object obj, Object obj2, Object obj3) {
        AppLogger2 appLogger2 = (AppLogger2) this.context;
        boolean gammaCorrected = this.gammaCorrected;
        boolean automatic = this.automatic;
        appLogger2.log(this.maxBrightness, gammaCorrected, automatic, str, obj, obj2, obj3);
    }
}
