// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurement;

/** A part of the measurement runtime; service is the runtime it belongs to. */
public class ScopedComponent {
    public final Object service;

    public ScopedComponent(Object service) {
        this.service = service;
    }
}
