// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package adcontrol;

/** Controller of an ad view; holds the ad manager, null until an ad is loaded (never, here). */
public final class AdViewController {
    public Object adManager;
}
