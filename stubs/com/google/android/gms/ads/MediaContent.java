// Stand-in (Google Mobile Ads is not served here): only the members the code calls.
package com.google.android.gms.ads;

/** The media (image or video) of a native ad. No ad is ever loaded here, so none exists. */
public interface MediaContent {
}
