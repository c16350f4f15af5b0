package t;

/** AndroidX's SimpleArrayMap under the name its callers use. */
public class i_2<K, V> extends androidx.collection.SimpleArrayMap<K, V> {
    public i_2() {
        super();
    }
}
