/*
 * Builds a settings row from the premium_feature_item layout. The constructor inflates the layout,
 * looks up three child views and stops with a NullPointerException naming the first one it can't
 * find. It then fills the icon, title and summary from XML attributes. setIcon, setTitle and
 * setSummary write through the ComponentHolder kept in binding, so they can also change the row
 * later.
 */
package com.evrelix.statusbar.app.ui.premium.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrelix.statusbar.R;

import ads.bridge.ComponentHolder;

import app.billing.AttrIds;

import app.compat.CompatHelper;

import errors.ErrorReporter;

public final class PremiumFeatureItem extends FrameLayout {

    public final ComponentHolder binding;

    public PremiumFeatureItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // attachToRoot is false, so inflate returns the layout's own root, which is then added as
        // this frame's only child and searched for the three views.
        View view = LayoutInflater.from(context).inflate(R.layout.premium_feature_item, this, false);
        addView(view);
        // Tracks which child is being looked up so a missing one can be reported
        int missingId = R.id.feature_desc;
        TextView descView = (TextView) CompatHelper.findDescendantView(view, R.id.feature_desc);
        if (descView != null) {
            // missingId moves ahead before each lookup, so the error names the first absent view
            // in the order desc, icon, title; e.g. desc found but no icon puts feature_icon in the
            // message.
            missingId = R.id.feature_icon;
            AppCompatImageView iconView = (AppCompatImageView) CompatHelper.findDescendantView(view, R.id.feature_icon);
            if (iconView != null) {
                missingId = R.id.feature_title;
                TextView titleView = (TextView) CompatHelper.findDescendantView(view, R.id.feature_title);
                if (titleView != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    this.binding = new ComponentHolder(descView, iconView, titleView, 6);
                    // Positions within premiumFeatureItemAttrs are 0 for the icon, 2 for the title
                    // and 1 for the summary, and recycle returns the array to its pool only after
                    // all three are read.
                    TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attrs, AttrIds.premiumFeatureItemAttrs);
                    setIcon(typedArrayObtainStyledAttributes.getDrawable(0));
                    setTitle(typedArrayObtainStyledAttributes.getString(2));
                    setSummary(typedArrayObtainStyledAttributes.getString(1));
                    typedArrayObtainStyledAttributes.recycle();
                    return;
                }
            }
        }
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        // If throwNullPointer ever returns, throw null still ends the constructor with a
        // NullPointerException, which lets the final binding field stay unassigned on this path.
        throw null;
    }

    public final void setIcon(Drawable icon) {
        ((AppCompatImageView) this.binding.binding).setImageDrawable(icon);
    }

    public final void setSummary(String summary) {
        TextView textView = (TextView) this.binding.host;
        boolean z = true;
        // A null or empty summary hides the text view with GONE (8) so it takes no space, and any
        // other text shows it with VISIBLE (0).
        if (summary != null && summary.length() != 0) {
            z = false;
        }
        textView.setVisibility(true ^ z ? 0 : 8);
        textView.setText(summary);
    }

    public final void setTitle(String title) {
        ((TextView) this.binding.extra).setText(title);
    }
}
