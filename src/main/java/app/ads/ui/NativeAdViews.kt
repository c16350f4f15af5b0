package app.ads.ui

import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.evrelix.statusbar.app.ui.ads.widget.AdIconView
import com.evrelix.statusbar.app.ui.ads.widget.AdNotificationView

/**
 * Every slot is optional, and the container skips null views. The only exception is nativeAdView,
 * which showNativeAd requires to be set.
 */
data class NativeAdViews(
    var nativeAdView: NativeAdView? = null,
    var adIconView: AdIconView? = null,
    var headlineView: TextView? = null,
    var bodyView: TextView? = null,
    var mediaContentView: MediaView? = null,
    var storeView: TextView? = null,
    var advertiserView: TextView? = null,
    var starRatingView: RatingBar? = null,
    var priceView: TextView? = null,
    var callToActionView: Button? = null,
    var adNotificationView: AdNotificationView? = null
)
