/*
 * Inflates a full native ad layout into this container, finds its required child views and hands
 * them to the inherited ad-view holder so the base class can fill them from a NativeAd. The
 * constructor looks each view up, stores them in views, then calls onFinishInflate, which reads
 * views to attach ImageAdjustListener to the media view, register every view and hide the ad view.
 * When an ad is shown or populated, the price row and icon are shown or hidden by whether the ad's
 * h() and e() values are null.
 */
package app.ads.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.ads.widget.AdIconView;
import com.evrelix.statusbar.app.ui.ads.widget.AdNotificationView;
import com.evrelix.statusbar.app.ui.home.MainActivity;

import app.ads.ui.databinding.AdTemplateFullFeaturedBinding;
import app.compat.CompatHelper;
import errors.ErrorReporter;

public final class NativeAdTemplateView extends NativeAdContainer {

    /**
     * Assigned only once every lookup in the constructor has found its view, so it is set whenever
     * construction completes.
     */
    public final AdTemplateFullFeaturedBinding views;

    public NativeAdTemplateView(MainActivity context) {
        super(context, null);
        // Inflating with this as root attaches the layout's children to this container, which is
        // why every lookup below searches from this.
        LayoutInflater.from(context)
                .inflate(R.layout.ad_template_full_featured, this);

        View root = this;
        int id = R.id.ad_icon;
        // Each lookup runs only if the previous one succeeded, and id is overwritten before each
        // search, so on failure it still names the missing view. A view of the wrong type fails
        // the cast with ClassCastException instead of being reported.
        View child = CompatHelper.findDescendantView(root, id);
        AdIconView adIcon = (AdIconView)child;
        if ((adIcon != null)) {
            id = R.id.ad_notification;
            child = CompatHelper.findDescendantView(root, id);
            AdNotificationView adNotification = (AdNotificationView)child;
            if ((adNotification != null)) {
                id = R.id.advertiser;
                child = CompatHelper.findDescendantView(root, id);
                AppCompatTextView advertiser = (AppCompatTextView)child;
                if ((advertiser != null)) {
                    id = R.id.body;
                    child = CompatHelper.findDescendantView(root, id);
                    AppCompatTextView body = (AppCompatTextView)child;
                    if ((body != null)) {
                        id = R.id.cta;
                        child = CompatHelper.findDescendantView(root, id);
                        MaterialButton cta = (MaterialButton)child;
                        if ((cta != null)) {
                            id = R.id.header_layout;
                            child = CompatHelper.findDescendantView(root, id);
                            ConstraintLayout headerLayout = (ConstraintLayout)child;
                            if ((headerLayout != null)) {
                                id = R.id.headline;
                                child = CompatHelper.findDescendantView(root, id);
                                AppCompatTextView headline = (AppCompatTextView)child;
                                if ((headline != null)) {
                                    id = R.id.media_view;
                                    child = CompatHelper.findDescendantView(root, id);
                                    MediaView mediaView = (MediaView)child;
                                    if ((mediaView != null)) {
                                        id = R.id.native_ad_view;
                                        child = CompatHelper.findDescendantView(root, id);
                                        NativeAdView nativeAdView = (NativeAdView)child;
                                        if ((nativeAdView != null)) {
                                            id = R.id.price;
                                            child = CompatHelper.findDescendantView(root, id);
                                            AppCompatTextView price = (AppCompatTextView)child;
                                            if ((price != null)) {
                                                id = R.id.star_rating;
                                                child = CompatHelper.findDescendantView(root, id);
                                                RatingBar starRating = (RatingBar)child;
                                                if ((starRating != null)) {
                                                    id = R.id.store;
                                                    child = CompatHelper.findDescendantView(root, id);
                                                    AppCompatTextView store = (AppCompatTextView)child;
                                                    if ((store != null)) {
                                                        views = new AdTemplateFullFeaturedBinding(adIcon, adNotification, advertiser, body, cta, headline, mediaView, nativeAdView, price, starRating, store);
                                                        // Called by hand once views is set, because the
                                                        // override reads views; calling it earlier would hit
                                                        // the unassigned field.
                                                        onFinishInflate();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the failing id into
        // its full resource name for the report.
        ErrorReporter.reportError("Missing required view with ID: ".concat(getResources().getResourceName(id)));
        // throw null raises a NullPointerException, so construction never completes without views
        // being assigned.
        throw null;

    }

    @Override public final void showNativeAd(NativeAd nativeAd) {
        super.showNativeAd(nativeAd);

        // Only whether h() returns null matters: null collapses the price view with GONE, anything
        // else shows it.
        Object price = nativeAd.h();
        final View priceView = views.price;
        priceView.setVisibility(price == null ? GONE : VISIBLE) ;
    }

    /**
     * Besides registering the views, makes images later added to the media view keep their aspect
     * ratio through ImageAdjustListener; it needs views to be set already.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        ((MediaView) views.mediaView).setOnHierarchyChangeListener(new ImageAdjustListener());

        // Registering all the views with the native ad view
        getNativeAdViews().nativeAdView = views.nativeAdView;
        getNativeAdViews().adIconView = views.adIcon;
        getNativeAdViews().headlineView = views.headline;
        getNativeAdViews().bodyView = views.body;
        getNativeAdViews().mediaContentView = (MediaView) views.mediaView;
        getNativeAdViews().storeView = views.store;
        getNativeAdViews().advertiserView = views.advertiser;
        getNativeAdViews().starRatingView = views.starRating;
        getNativeAdViews().priceView = views.price;
        getNativeAdViews().callToActionView = views.cta;
        getNativeAdViews().adNotificationView = views.adNotification;

        // The whole ad view starts GONE and takes no layout space at this point.
        View nativeAdView = getNativeAdViews().nativeAdView;
        nativeAdView.setVisibility(GONE);
    }

    @Override
    public final void populateAdViews(NativeAdViews adViews, NativeAd nativeAd) {
        // The base class fills the views first; this only adjusts icon visibility afterwards, and
        // skips it when no icon view was registered.
        super.populateAdViews(adViews, nativeAd);

        View adIconView = adViews.adIconView;
        if (adIconView != null) {
            Object adIcon = nativeAd.e();
            // INVISIBLE rather than GONE keeps the icon's space in the layout when e() is null,
            // unlike the price row, which collapses.
            adIconView.setVisibility(adIcon == null ? INVISIBLE : VISIBLE);
        }
    }
}
