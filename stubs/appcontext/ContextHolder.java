// Stand-in (Firebase Sessions internals are not served here): only the members the code calls.
package appcontext;

/** Provides the application context the components are built with. */
public final class ContextHolder {
    public final Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }

    public Object get() {
        return context;
    }
}
