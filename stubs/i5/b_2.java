// Stand-in (Play Services base is not served here): only the members the code calls.
package i5;

/** The result of connecting to Play Services: an error code (0 = success). */
public final class b_2 {
    public final int errorCode;

    public b_2(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
