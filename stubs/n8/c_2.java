// Stand-in (Firebase datatransport internals are not served here): only the members the code calls.
package n8;

/** A module of the transport runtime's graph; s is the application context it was made with. */
public class c_2 {
    public final Object s;

    public c_2(Object s) {
        this.s = s;
    }
}
