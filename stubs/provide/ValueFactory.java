// Stand-in (Firebase sessions is not served here): only the members the code calls.
package provide;

/** A provider of one dependency of the sessions component: get() hands it out. */
public interface ValueFactory {
    Object get();
}
