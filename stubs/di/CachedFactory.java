// Stand-in (Firebase Sessions internals are not served here): only the members the code calls.
package di;

/** A provider that makes its value once (on the first get()) and then returns the same one. */
public final class CachedFactory implements ValueFactory {
    private final ValueFactory source;
    private Object value;
    private boolean made;

    public CachedFactory(ValueFactory source) {
        this.source = source;
    }

    @Override
    public synchronized Object get() {
        if (!made) {
            value = source.get();
            made = true;
        }
        return value;
    }
}
