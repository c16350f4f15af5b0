// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package wrapper;

/** Unwraps an ObjectWrapper. */
public final class ObjectWrapperStub {
    private ObjectWrapperStub() {
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        return wrapper == null ? null : wrapper.wrapped;
    }
}
