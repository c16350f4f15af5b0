// Stand-in (Firebase sessions is not served here): only the members the code calls.
package analytics;

/** A lazily made dependency: get() hands it out. */
public interface LazyValue {
    Object get();
}
