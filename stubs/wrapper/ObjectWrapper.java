// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package wrapper;

/** An object handed across the ads service boundary in a wrapper. */
public class ObjectWrapper {
    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}
