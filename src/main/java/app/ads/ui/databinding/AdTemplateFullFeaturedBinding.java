/*
 * Holds the eleven views of one native ad template as final fields. The constructor stores each
 * view it is given and does nothing else, so callers read the views straight from the fields.
 */
package app.ads.ui.databinding;

import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrelix.statusbar.app.ui.ads.widget.AdIconView;
import com.evrelix.statusbar.app.ui.ads.widget.AdNotificationView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

/** View binding of R.layout.ad_template_full_featured (NativeAdTemplateView). */
public final class AdTemplateFullFeaturedBinding {
    public final AdIconView adIcon;
    public final AdNotificationView adNotification;
    public final AppCompatTextView advertiser;
    public final AppCompatTextView body;
    public final MaterialButton cta;
    public final AppCompatTextView headline;
    /**
     * Declared as View even though the constructor takes a MediaView, so a caller needs a cast to
     * call MediaView methods on it.
     */
    public final View mediaView;
    public final NativeAdView nativeAdView;
    public final AppCompatTextView price;
    public final RatingBar starRating;
    public final AppCompatTextView store;

    /**
     * Parameters come in the same order as the fields. None is checked, so a null argument leaves
     * that final field null for good.
     */
    public AdTemplateFullFeaturedBinding(AdIconView adIcon, AdNotificationView adNotification,
            AppCompatTextView advertiser, AppCompatTextView body, MaterialButton cta,
            AppCompatTextView headline, MediaView mediaView, NativeAdView nativeAdView,
            AppCompatTextView price, RatingBar starRating, AppCompatTextView store) {
        this.adIcon = adIcon;
        this.adNotification = adNotification;
        this.advertiser = advertiser;
        this.body = body;
        this.cta = cta;
        this.headline = headline;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.price = price;
        this.starRating = starRating;
        this.store = store;
    }
}
