// Stand-in (Firebase datatransport internals are not served here): only the members the code calls.
package d5;

/** A provider: get() hands out the value it provides. */
public interface c_2 {
    Object get();
}
