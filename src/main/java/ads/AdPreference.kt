package ads

import com.google.android.gms.ads.nativead.NativeAd

/** A settings row that shows one native ad: the ad manager hands it the loaded ad or clears it. */
interface AdPreference {
    fun setNativeAd(nativeAd: NativeAd)

    fun clearAd()
}
