// Stand-in (Firebase Sessions internals are not served here): only the members the code calls.
package supply;

/** A component provider: get() gives its value. */
public interface Source {
    Object get();
}
