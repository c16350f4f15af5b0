// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

/** Finishes the Mobile Ads start-up off the calling thread (kind 1: background, 0: the ads executor). */
public final class InitRunnable implements Runnable {
    public final MobileAdsCore ads;
    public final int kind;

    public InitRunnable(MobileAdsCore ads, int kind) {
        this.ads = ads;
        this.kind = kind;
    }

    @Override
    public void run() {
        ads.initializeNow();
    }
}
