/*
 * A transparent, flat card with rounded corners that wraps a single ad icon image. The constructor
 * inflates the image and stores it in a ContentInfoWrapper, and setIcon later places a drawable
 * into it.
 */
package com.evrelix.statusbar.app.ui.ads.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.evrelix.statusbar.R;

import errors.ErrorReporter;

import app.compat2.ContentInfoWrapper;

public final class AdIconView extends CardView {

    public final ContentInfoWrapper iconHolder;

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(context).inflate(R.layout.widget_ad_icon, this);
        AppCompatImageView iconView = ViewBindings.findChildViewById(this, R.id.widget_ad_icon);
        // Reports the missing view by resource name, then throw null raises a
        // NullPointerException, so construction fails.
        if (iconView == null) {
            ErrorReporter.report("Missing required view with ID: " + getResources().getResourceName(R.id.widget_ad_icon));
            throw null;
        }
        iconHolder = new ContentInfoWrapper(5, iconView);

        // No elevation and a transparent background leave only the corner radius, which clips the
        // icon.
        setCardElevation(0f);
        setRadius(context.getResources().getDimension(R.dimen.ad_icon_radius));
        setCardBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The wrapped value is cast back to the image view before the drawable is set.
     */
    public final void setIcon(Drawable icon) {
        ((AppCompatImageView) iconHolder.getValue()).setImageDrawable(icon);
    }
}
