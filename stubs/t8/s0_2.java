// Stand-in (Firebase datatransport internals are not served here): only the members the code calls.
package t8;

/** The uploader made over the event store; it never sends anything. */
public final class s0_2 {
    public final y0_2 store;

    public s0_2(y0_2 store) {
        this.store = store;
    }
}
