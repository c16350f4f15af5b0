// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurementservice;

/** The host that owns a measurement service binder. */
public interface ServiceHost {
}
