/*
 * Lays out a compact native ad row meant to sit among preferences. The constructor inflates the
 * template into the view and looks up every required child. It bundles them into TemplateViews, or
 * reports the first missing id and fails. After XML inflation, onFinishInflate copies those views
 * into the base container's view holder and hides the ad view. showNativeAd lets the base class
 * fill the views, then shows the price-and-rating row only when there is something to put in it.
 */
package com.evrelix.statusbar.app.ui.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.ads.widget.AdIconView;
import com.evrelix.statusbar.app.ui.ads.widget.AdNotificationView;

import errors.ErrorReporter;

import app.ads.ui.NativeAdContainer;

import adviews.TemplateViews;

public final class TemplatePreferenceSlim extends NativeAdContainer {

    /**
     * Assigned only on the success path, because every other path throws, so a constructed
     * instance always has it set.
     */
    public final TemplateViews adViews;

    public TemplatePreferenceSlim(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the template's views as children, which the
        // lookups below search.
        LayoutInflater.from(context).inflate(R.layout.ad_template_preference_slim, this);

        // Each step sets i to the id it is about to look up, so when a lookup returns null, i
        // still names that id; if the advertiser view is missing, for example, the report names
        // R.id.advertiser.
        int i = R.id.ad_icon;

        // The lookups are nested, so the first null result skips the rest and falls through to the
        // error report at the end.
        AdIconView adIconView = ViewBindings.findChildViewById(this, i);
        if (adIconView != null) {
            i = R.id.ad_notification;

            AdNotificationView adNotificationView = ViewBindings.findChildViewById(this, i);
            if (adNotificationView != null) {
                i = R.id.advertiser;

                AppCompatTextView advertiserView = ViewBindings.findChildViewById(this, i);
                if (advertiserView != null) {
                    i = R.id.body;

                    AppCompatTextView bodyView = ViewBindings.findChildViewById(this, i);
                    if (bodyView != null) {
                        i = R.id.content_holder;

                        LinearLayout contentHolder = ViewBindings.findChildViewById(this, i);
                        if (contentHolder != null) {
                            i = R.id.cta;

                            MaterialButton ctaButton = ViewBindings.findChildViewById(this, i);
                            if (ctaButton != null) {
                                i = R.id.headline;

                                AppCompatTextView headlineView = ViewBindings.findChildViewById(this, i);
                                if (headlineView != null) {
                                    i = R.id.native_ad_view;

                                    NativeAdView nativeAdView = ViewBindings.findChildViewById(this, i);
                                    if (nativeAdView != null) {
                                        i = R.id.price;

                                        AppCompatTextView priceView = ViewBindings.findChildViewById(this, i);
                                        if (priceView != null) {
                                            i = R.id.price_rating_row;

                                            LinearLayout priceRatingRow = ViewBindings.findChildViewById(this, i);
                                            if (priceRatingRow != null) {
                                                i = R.id.star_rating;

                                                AppCompatRatingBar starRating = ViewBindings.findChildViewById(this, i);
                                                if (starRating != null) {
                                                    i = R.id.store;

                                                    AppCompatTextView storeView = ViewBindings.findChildViewById(this, i);
                                                    if (storeView != null) {
                                                        // The arguments must follow the TemplateViews
                                                        // constructor order; contentHolder must be present
                                                        // but is not passed in.
                                                        adViews = new TemplateViews(
                                                                adIconView,
                                                                adNotificationView,
                                                                advertiserView,
                                                                bodyView,
                                                                ctaButton,
                                                                headlineView,
                                                                nativeAdView,
                                                                priceView,
                                                                priceRatingRow,
                                                                starRating,
                                                                storeView
                                                        );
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

        // The id is turned into its resource name for the report, and throw null then raises a
        // NullPointerException, so construction always fails on this path.
        ErrorReporter.report("Missing required view with ID: " + getResources().getResourceName(i));
        throw null;
    }

    @Override
    public final void showNativeAd(NativeAd nativeAd) {
        super.showNativeAd(nativeAd);

        LinearLayout priceRatingRow = (LinearLayout) adViews.priceRatingRow;
        String price = nativeAd.getPrice();
        // The row shows when the price is non-empty or a star rating exists: a price of "" with a
        // null rating hides it, while "Free" shows it.
        priceRatingRow.setVisibility(
                (price != null && price.length() != 0 || nativeAd.getStarRating() != null) ? View.VISIBLE : View.GONE
        );
    }

    @Override
    public final void onFinishInflate() {
        // LayoutInflater calls this after the constructor when the view comes from XML, so adViews
        // is already set here; a view built in code never runs this wiring.
        super.onFinishInflate();

        getNativeAdViews().nativeAdView = adViews.nativeAdView;
        getNativeAdViews().adIconView = adViews.adIconView;
        getNativeAdViews().headlineView = adViews.headlineView;
        getNativeAdViews().bodyView = adViews.bodyView;
        getNativeAdViews().storeView = adViews.storeView;
        getNativeAdViews().advertiserView = adViews.advertiserView;
        getNativeAdViews().priceView = adViews.priceView;
        getNativeAdViews().starRatingView = (AppCompatRatingBar) adViews.starRating;
        getNativeAdViews().callToActionView = adViews.ctaButton;
        getNativeAdViews().adNotificationView = adViews.adNotificationView;

        View nativeAdView = getNativeAdViews().nativeAdView;
        // The ad view starts hidden until an ad is shown.
        nativeAdView.setVisibility(View.GONE);
    }

}
