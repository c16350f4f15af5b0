// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package adutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/** Main-thread handler and device helpers of the ads code. */
public final class MainThreadPoster {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** The public ad classes whose loadAd call marks the caller of an ad request. */
    public static final String FIRST_LOADER_CLASS = "com.google.android.gms.ads.AdLoader";
    public static final String SECOND_LOADER_CLASS = "com.google.android.gms.ads.BaseAdView";
    public static final String THIRD_LOADER_CLASS = "com.google.android.gms.ads.interstitial.InterstitialAd";
    public static final String FOURTH_LOADER_CLASS = "com.google.android.gms.ads.rewarded.RewardedAd";
    public static final String FIFTH_LOADER_CLASS = "com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd";
    public static final String SIXTH_LOADER_CLASS = "com.google.android.gms.ads.appopen.AppOpenAd";

    /** The test-device id: the upper-case MD5 hex of the ANDROID_ID ("emulator" when unset). */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "emulator";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(androidId.getBytes());
            return String.format(Locale.US, "%032X", new BigInteger(1, md5.digest()));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
