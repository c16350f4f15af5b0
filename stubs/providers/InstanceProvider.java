// Stand-in (Firebase Sessions internals are not served here): only the members the code calls.
package providers;

/** A provider of a component dependency. */
public interface InstanceProvider {
    Object get();
}
