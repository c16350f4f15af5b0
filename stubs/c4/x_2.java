// Stand-in (Play Services ads internals are not served here): only the members the code calls.
package c4;

/** An ad error: a() is the parcel that is sent to the remote listener. */
public class x_2 {
    private final ads.r0_2 parcel;

    public x_2(ads.r0_2 parcel) {
        this.parcel = parcel;
    }

    public ads.r0_2 a() {
        return parcel;
    }
}
