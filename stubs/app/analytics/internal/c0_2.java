// Stand-in (Firebase datatransport internals are not served here): only the members the code calls.
package app.analytics.internal;

/** A clock of the transport runtime; kind 26 is the wall clock. */
public class c0_2 {
    public final int kind;

    public c0_2(int kind) {
        this.kind = kind;
    }
}
