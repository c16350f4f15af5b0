// Stand-in (Firebase Sessions internals are not served here): only the members the code calls.
package di;

/** A component factory: get() gives the value it provides. */
public interface ValueFactory {
    Object get();
}
