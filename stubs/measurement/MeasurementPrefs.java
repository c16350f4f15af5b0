// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurement;

import android.os.Bundle;
import android.util.SparseArray;

/** Measurement's stored state, kept in memory: the time each trigger URI source was last registered. */
public final class MeasurementPrefs {
    public final BundleStore triggerUriStore = new BundleStore();

    /** Source to timestamp, from the parallel "uriSources" and "uriTimestamps" arrays. */
    public SparseArray<Long> uriTimestamps() {
        Bundle bundle = triggerUriStore.load();
        int[] sources = bundle.getIntArray("uriSources");
        long[] timestamps = bundle.getLongArray("uriTimestamps");
        SparseArray<Long> result = new SparseArray<>();
        if (sources != null && timestamps != null && sources.length == timestamps.length) {
            for (int i = 0; i < sources.length; i++) {
                result.put(sources[i], timestamps[i]);
            }
        }
        return result;
    }

    /** One stored bundle. */
    public static final class BundleStore {
        private Bundle value = new Bundle();

        public synchronized Bundle load() {
            return new Bundle(value);
        }

        public synchronized void save(Bundle bundle) {
            value = new Bundle(bundle);
        }
    }
}
