// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** What an ad request asks for, before it is turned into an AdRequestParcel. */
public final class AdRequestData {
    public final Set<String> testDevices = new HashSet<>();
    public final Set<String> testDeviceIds = new HashSet<>();
    public final Bundle mediationExtras = new Bundle();
    public final Bundle publisherExtras = new Bundle();
    public final List<String> contentTargets = new ArrayList<>();
    public final List<String> categories = new ArrayList<>();
    public int contentRating = -1;
    public boolean isNativeAd;
    public int orientation;
    public long expiresAt;
}
