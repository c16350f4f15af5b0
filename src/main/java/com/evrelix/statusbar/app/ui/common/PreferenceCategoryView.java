/*
 * Builds a preference-category header by inflating a layout and adding its root as this frame's
 * only child. The title text is taken from styled attribute index 1. When boolean attribute index
 * 0 is true, a bottom margin is added. The inflated layout must contain a view with the android
 * title id, or construction stops with an error.
 */
package com.evrelix.statusbar.app.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.billing.AttrIds;

import com.google.android.gms.internal.measurement.f5_2;
import com.evrelix.statusbar.R;

import errors.ErrorReporter;

import app.compat.CompatHelper;

public final class PreferenceCategoryView extends FrameLayout {

    public PreferenceCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View rootView = LayoutInflater.from(context).inflate(R.layout.preference_category_background, null, false);
        TextView title = (TextView) CompatHelper.findDescendantView(rootView, android.R.id.title);
        if (title == null) {
            // If the reporter returns instead of throwing, the throw null that follows still makes
            // sure construction never goes on without a title view.
            ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(android.R.id.title)));
            throw null;
        } else {
            // The cast requires the layout's root to be a LinearLayout.
            LinearLayout linearLayout = (LinearLayout) rootView;
            addView(linearLayout);

            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.buttonAttrs);
            title.setText(typedArray.getString(1));

            if (typedArray.getBoolean(0, false)) {
                // The layout was inflated with no parent, so these params are the defaults that
                // addView gave it. For a FrameLayout they are margin params, which is why the cast
                // works only after addView.
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                ((MarginLayoutParams) params).bottomMargin = f5_2.g(context, 8);
            }
            typedArray.recycle();
        }
    }
}
