/*
 * Plain mutable holder for the views of one native ad layout, handed to NativeAdContainer so it
 * can register, fill and style them.
 */
package app.ads.ui

import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.evrelix.statusbar.app.ui.ads.widget.AdIconView
import com.evrelix.statusbar.app.ui.ads.widget.AdNotificationView

/**
 * Every field defaults to null and each consumer skips null entries, so a layout may leave out any
 * asset view except nativeAdView, which showNativeAd dereferences with !!.
 */
data class NativeAdViews(
    @JvmField var nativeAdView: NativeAdView? = null,
    @JvmField var adIconView: AdIconView? = null,
    @JvmField var headlineView: TextView? = null,
    @JvmField var bodyView: TextView? = null,
    @JvmField var mediaContentView: MediaView? = null,
    @JvmField var storeView: TextView? = null,
    @JvmField var advertiserView: TextView? = null,
    @JvmField var starRatingView: RatingBar? = null,
    @JvmField var priceView: TextView? = null,
    @JvmField var callToActionView: Button? = null,
    @JvmField var adNotificationView: AdNotificationView? = null
)
