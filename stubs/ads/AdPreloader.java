// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import android.content.Context;

import adtypes.AdType;

/** Preloads ads of one type for a context; with no ads module nothing is preloaded. */
public final class AdPreloader {
    public final Context context;
    public final AdType type;

    public AdPreloader(Context context, AdType type) {
        this.context = context;
        this.type = type;
    }

    /** Whether an ad of this type is ready: never. */
    public boolean isAdAvailable() {
        return false;
    }
}
