/*
 * Keeps a JSON flag configuration read from one SharedPreferences string and replaces it when that
 * key changes. loadFlags opens the preferences once under a lock, parses the stored string and,
 * unless a flag disables it, registers the store as a change listener; the callback then reparses
 * the string into config on each change.
 */
package ads.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.os.StrictMode.ThreadPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import ads.AdsComponents;
import logging.AdLog;
import reporting.AdReporter;

public final class FlagStore implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Guards the one-time setup in loadFlags.
     */
    public final Object lock = new Object();
    public SharedPreferences prefs = null;
    /**
     * Starts as an empty object and is only replaced by a successful parse, so invalid JSON keeps
     * the last good configuration.
     */
    public JSONObject config = new JSONObject();

    public final void loadFlags(Context context) {
        synchronized (lock) {
            // Setup runs only while prefs is still null; a later call after success does nothing,
            // while a failed open leaves prefs null so a later call tries again.
            if (prefs == null) {
                // The application context is used when available.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }

                AdReporter reporter = AdsComponents.instance.reporter;

                SharedPreferences sharedPreferences = null;
                // An IllegalStateException from opening the file is logged, and the method then
                // skips parsing and listener registration with prefs still null.
                try {
                    sharedPreferences = context.getSharedPreferences("google_adapter_flags", 0);
                } catch (IllegalStateException e) {
                    AdLog.logWithCause("", e);
                }
                prefs = sharedPreferences;

                if (prefs != null) {
                    try {

                        // Disk reads and writes are allowed only for this read, and the finally
                        // block restores the previous policy even if the read throws.
                        ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
                        String str;
                        try {
                            StrictMode.setThreadPolicy(
                                    new ThreadPolicy.Builder(threadPolicy)
                                            .permitDiskReads()
                                            .permitDiskWrites()
                                            .build());
                            str = prefs.getString("flag_configuration", "{}");
                        } finally {
                            StrictMode.setThreadPolicy(threadPolicy);
                        }
                        config = new JSONObject(str);
                    } catch (JSONException e) {
                        // Ignore.
                    }
                }

                // The listener is only registered when listenerDisabled is false.
                if (!((Boolean) BridgeFlags.listenerDisabled.getValue())) {
                    SharedPreferences sharedPreferences2 = prefs;
                    if (sharedPreferences2 != null) {
                        sharedPreferences2.registerOnSharedPreferenceChangeListener(this);
                    }
                }
            }
        }
    }
    /**
     * Reacts only to the flag_configuration key; other keys and a null preferences object are
     * ignored.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        if ("flag_configuration".equals(str) && sharedPreferences != null) {
            try {

                String str2;
                ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
                try {
                    StrictMode.setThreadPolicy(
                            new ThreadPolicy.Builder(threadPolicy)
                                    .permitDiskReads()
                                    .permitDiskWrites()
                                    .build());
                    str2 = sharedPreferences.getString("flag_configuration", "{}");
                } finally {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                // A parse failure leaves the previous config in place.
                config = new JSONObject(str2);
            } catch (JSONException e2) {
                // Ignore
            }
        }
    }
}
