// Stand-in (Firebase datatransport internals are not served here): only the members the code calls.
package v8;

/** A provider of one dependency of the injection graph. */
public interface c_2 {
    Object get();
}
