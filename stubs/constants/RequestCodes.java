// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package constants;

/** Wire values of the request kinds: a 0-based kind is sent as kind + 1. */
public final class RequestCodes {
    private RequestCodes() {
    }

    public static int valueFor(int kind) {
        return kind + 1;
    }
}
