// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

/** Video options of a native ad request: whether videos start muted. */
public final class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }
}
