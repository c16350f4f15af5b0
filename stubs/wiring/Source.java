// Stand-in (Firebase sessions is not served here): only the members the code calls.
package wiring;

/** A provider of one dependency of the sessions component: get() hands it out. */
public interface Source {
    Object get();
}
