// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package com.google.ads.mediation;

/** A mediation adapter or its listener, as ComponentHolder kind 0 holds them (no member is called). */
public class e_2 {
}
