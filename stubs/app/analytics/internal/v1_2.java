// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/** The measurement service: w is its log. */
public class v1_2 {
    public final w0_2 w = new w0_2();

    /** Throws when the component was never created. */
    public static void l(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
