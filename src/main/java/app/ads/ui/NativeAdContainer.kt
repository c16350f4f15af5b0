/*
 * Base FrameLayout for native ad templates. A subclass fills nativeAdViews with its child views.
 * showNativeAd then registers those views on the NativeAdView, fills them from the NativeAd and
 * attaches the ad. populateAdViews shows or hides each view depending on whether the ad supplies
 * that asset, and setStyles colours the same views from a NativeTemplateStyle. Each step reads
 * nativeAdViews, so it must be filled before showNativeAd or setStyles is called.
 */
package app.ads.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

abstract class NativeAdContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0) {

    /**
     * Last ad passed to showNativeAd; it stays null until then.
     */
    var nativeAd: NativeAd? = null
    /**
     * Starts as an empty holder with every view reference null, so each safe call below does
     * nothing until a subclass assigns the views.
     */
    var nativeAdViews: NativeAdViews = NativeAdViews()
    /**
     * Assigned only by setStyles; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var style: NativeTemplateStyle

    open fun populateAdViews(nativeAdViews: NativeAdViews, nativeAd: NativeAd) {
        // Set icon
        val icon = nativeAd.icon
        val nativeAdIconView = nativeAdViews.adIconView
        // Icon, star rating and call to action are switched both ways, so a reused view that was
        // hidden for one ad is shown again for the next ad that has the asset.
        if (icon == null) {
            nativeAdIconView?.visibility = View.GONE
        } else {
            nativeAdIconView?.visibility = View.VISIBLE
            nativeAdIconView?.setIcon(icon.drawable)
        }

        // Set media content
        val mediaContent = nativeAd.mediaContent
        // Without media content the media view is left exactly as it was.
        if (mediaContent != null) {
            nativeAdViews.mediaContentView?.setMediaContent(mediaContent)
        }

        setTextOrHide(nativeAdViews.headlineView, nativeAd.headline)
        setTextOrHide(nativeAdViews.bodyView, nativeAd.body)
        setTextOrHide(nativeAdViews.storeView, nativeAd.store)
        setTextOrHide(nativeAdViews.advertiserView, nativeAd.advertiser)
        setTextOrHide(nativeAdViews.priceView, nativeAd.price)

        // Set star rating
        val starRating = nativeAd.starRating
        val nativeAdStarRatingView = nativeAdViews.starRatingView
        if (starRating == null) {
            nativeAdStarRatingView?.visibility = View.GONE
        } else {
            nativeAdStarRatingView?.visibility = View.VISIBLE
            // starRating arrives as a Double, so a rating of 4.5 becomes 4.5f on the RatingBar.
            nativeAdStarRatingView?.rating = starRating.toFloat()
        }

        // Set call to action
        val callToActionText = nativeAd.callToAction
        if (!callToActionText.isNullOrEmpty()) {
            nativeAdViews.callToActionView?.visibility = View.VISIBLE
            nativeAdViews.callToActionView?.text = callToActionText
        } else {
            nativeAdViews.callToActionView?.visibility = View.GONE
        }
    }

    open fun showNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
        // Each asset view is registered on the NativeAdView before it is filled, so the ad SDK
        // knows which view shows which asset. The !! throws NullPointerException if no
        // NativeAdView was set.
        nativeAdViews.nativeAdView!!.apply {
            headlineView = nativeAdViews.headlineView
            bodyView = nativeAdViews.bodyView
            mediaView = nativeAdViews.mediaContentView
            storeView = nativeAdViews.storeView
            advertiserView = nativeAdViews.advertiserView
            starRatingView = nativeAdViews.starRatingView
            priceView = nativeAdViews.priceView
            callToActionView = nativeAdViews.callToActionView
        }
        populateAdViews(nativeAdViews, nativeAd)
        // setNativeAd runs last, after the views are registered and filled.
        nativeAdViews.nativeAdView!!.apply {
            visibility = View.VISIBLE
            setNativeAd(nativeAd)
        }
    }

    fun setStyles(style: NativeTemplateStyle) {
        this.style = style
        val primaryTextColor = style.primaryTextColor
        // Body, store and advertiser share one colour derived with withAlpha(0.5f), price uses
        // 0.7f, and the headline keeps the unchanged primary colour.
        val bodyTextColor = primaryTextColor.withAlpha(0.5f)
        val priceTextColor = primaryTextColor.withAlpha(0.7f)
        nativeAdViews.bodyView?.setTextColor(bodyTextColor)
        nativeAdViews.storeView?.setTextColor(bodyTextColor)
        nativeAdViews.advertiserView?.setTextColor(bodyTextColor)
        nativeAdViews.priceView?.setTextColor(priceTextColor)
        nativeAdViews.headlineView?.setTextColor(primaryTextColor)
        nativeAdViews.adNotificationView?.setColor(primaryTextColor)
        // If the style has no CTA background, the button keeps its current tint.
        style.ctaBackgroundColor?.let {
            nativeAdViews.callToActionView?.backgroundTintList = it
        }
        // Redraw and relayout so the new colours appear on views that are already on screen.
        invalidate()
        requestLayout()
    }

    companion object {
        /**
         * Null or empty text hides the view; otherwise only the text is set and the visibility is
         * left as it was.
         */
        private fun setTextOrHide(textView: TextView?, text: String?) {
            if (!text.isNullOrEmpty()) {
                textView?.text = text
            } else {
                textView?.visibility = View.GONE
            }
        }
    }
}
