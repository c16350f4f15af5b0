// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

/** The remote side an ad listener proxy reports to. */
public interface y0_2 {
}
