// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

/** Extra options a fetcher is built with. */
public interface j0_2 {
}
