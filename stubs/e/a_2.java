// Stand-in (Firebase datatransport internals are not served here): only the members the code calls.
package e;

/** A module of the injection graph; r is the dependency it was made with. */
public class a_2 {
    public final Object r;

    public a_2(Object r) {
        this.r = r;
    }
}
