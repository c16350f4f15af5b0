// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.content.SharedPreferences;
import android.os.Bundle;
import org.json.JSONException;
import org.json.JSONObject;

/** A bundle of string values kept as JSON in the measurement preferences; null removes it. */
public final class BundlePref {
    public final SharedPreferences prefs;
    public final String key;

    public BundlePref(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        String json = prefs.getString(key, null);
        if (json == null) {
            return bundle;
        }
        try {
            JSONObject object = new JSONObject(json);
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                bundle.putString(name, object.getString(name));
            }
        } catch (JSONException e) {
            prefs.edit().remove(key).apply();
        }
        return bundle;
    }

    public void setValue(Bundle value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
            return;
        }
        JSONObject object = new JSONObject();
        for (String name : value.keySet()) {
            Object item = value.get(name);
            if (item != null) {
                try {
                    object.put(name, String.valueOf(item));
                } catch (JSONException ignored) {
                    // a name JSON cannot hold is left out
                }
            }
        }
        prefs.edit().putString(key, object.toString()).apply();
    }
}
