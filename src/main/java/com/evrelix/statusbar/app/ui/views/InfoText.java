/*
 * Wraps an inflated info_text TextView in a frame and sets its text and one colour from XML
 * attributes, tinting the text and every compound drawable alike.
 */
package com.evrelix.statusbar.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrelix.statusbar.R;

import app.billing.AttrIds;

public final class InfoText extends FrameLayout {

    public final TextView textView;

    public InfoText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View view = View.inflate(context, R.layout.info_text, null);
        // The layout's root must be a TextView, or this cast throws ClassCastException.
        this.textView = (TextView) view;
        addView(this.textView);
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attrs, AttrIds.infoTextAttrs);
        this.textView.setText(typedArrayObtainStyledAttributes.getString(1));
        // Index 0 of infoTextAttrs is the colour, and when it is absent the default -1, opaque
        // white as a colour int, is used.
        int color = typedArrayObtainStyledAttributes.getColor(0, -1);
        Drawable[] compoundDrawables = this.textView.getCompoundDrawables();
        // Tint the compound drawables to match the text colour
        for (Drawable drawable : compoundDrawables) {
            if (drawable != null) {
                // SRC_ATOP paints the colour only where the drawable is opaque, so icons keep
                // their shape, and null slots among the four sides are skipped.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
        this.textView.setTextColor(color);
        typedArrayObtainStyledAttributes.recycle();
    }
}
