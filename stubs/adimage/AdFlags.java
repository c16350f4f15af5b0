// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package adimage;

import ads.bridge.ConfigFlag;

/** The native-image flags: LOAD_EXTRAS (off by default) makes the image load its extras. */
public final class AdFlags {
    public static final ConfigFlag LOAD_EXTRAS = new ConfigFlag(1, Boolean.FALSE, Boolean.FALSE, "gads:native:image_load_extras");

    private AdFlags() {
    }
}
