// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package com.google.ads.mediation.admob;

/** Only its class name is used: the key of the AdMob extras in an ad request. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
