// Stand-in (Google Mobile Ads is not served here): only the members the code calls.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;

/** A loaded native ad and its assets. No ad is ever loaded here, so nothing creates one. */
public abstract class NativeAd {

    /** An image asset of an ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getStore();

    public abstract String getAdvertiser();

    public abstract String getPrice();

    /** Null when the ad has no rating. */
    public abstract Double getStarRating();

    public abstract String getCallToAction();

    /** The icon under its shrunk name. */
    public Image e() {
        return getIcon();
    }

    /** The price under its shrunk name. */
    public String h() {
        return getPrice();
    }
}
