// Stand-in (Firebase datatransport internals are not served here): only the members the code calls.
package t8;

/** The scheduler of the transport runtime, made over its store configuration; it never sends anything. */
public final class l_2 {
    public final h8.c_2 config;

    public l_2(h8.c_2 config) {
        this.config = config;
    }
}
