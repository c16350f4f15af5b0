// Stand-in (Firebase Sessions internals are not served here): only the members the code calls.
package inject;

/** A component provider: get() gives its value. */
public interface Factory {
    Object get();
}
