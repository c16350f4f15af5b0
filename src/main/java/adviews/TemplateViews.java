/*
 * Holds the eleven views of the slim native-ad template in final fields, so each reference is
 * fixed once the constructor has run.
 */
package adviews;

import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.evrelix.statusbar.app.ui.ads.widget.AdIconView;
import com.evrelix.statusbar.app.ui.ads.widget.AdNotificationView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

/** View binding of R.layout.ad_template_preference_slim (TemplatePreferenceSlim). */
public final class TemplateViews {
    public final AdIconView adIconView;
    public final AdNotificationView adNotificationView;
    public final AppCompatTextView advertiserView;
    public final AppCompatTextView bodyView;
    public final MaterialButton ctaButton;
    public final AppCompatTextView headlineView;
    public final NativeAdView nativeAdView;
    public final AppCompatTextView priceView;
    public final LinearLayout priceRatingRow;
    /**
     * This field is typed as a plain RatingBar, while the constructor takes an AppCompatRatingBar,
     * which is a subclass. Callers therefore see only RatingBar methods.
     */
    public final RatingBar starRating;
    public final AppCompatTextView storeView;

    /**
     * Parameters come in the same order as the fields, and none is checked, so a null view is
     * stored as given.
     */
    public TemplateViews(AdIconView adIconView, AdNotificationView adNotificationView,
            AppCompatTextView advertiserView, AppCompatTextView bodyView, MaterialButton ctaButton,
            AppCompatTextView headlineView, NativeAdView nativeAdView, AppCompatTextView priceView,
            LinearLayout priceRatingRow, AppCompatRatingBar starRating, AppCompatTextView storeView) {
        this.adIconView = adIconView;
        this.adNotificationView = adNotificationView;
        this.advertiserView = advertiserView;
        this.bodyView = bodyView;
        this.ctaButton = ctaButton;
        this.headlineView = headlineView;
        this.nativeAdView = nativeAdView;
        this.priceView = priceView;
        this.priceRatingRow = priceRatingRow;
        this.starRating = starRating;
        this.storeView = storeView;
    }
}
