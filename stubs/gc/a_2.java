// Stand-in (Firebase datatransport internals are not served here): only the members the code calls.
package gc;

/** A provider of one dependency (the application context, for instance). */
public interface a_2 {
    Object get();
}
