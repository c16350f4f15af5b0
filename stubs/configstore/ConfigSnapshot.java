// Stand-in (Firebase Remote Config is not served here): only the members the code calls.
package configstore;

import org.json.JSONObject;

/** A set of Remote Config values (JSON: key to value). */
public final class ConfigSnapshot {
    public final JSONObject values;

    private ConfigSnapshot(JSONObject values) {
        this.values = values;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public JSONObject values = new JSONObject();

        public ConfigSnapshot build() {
            return new ConfigSnapshot(values);
        }
    }
}
