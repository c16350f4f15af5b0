/*
 * Builds a card-style donate button by inflating a layout, checking that its icon, price and title
 * views exist, and filling the title and icon from the XML attributes it was declared with. The
 * price is not known at that point and is filled in later through setPrice, which writes into the
 * price view kept in the binding.
 */
package com.evrelix.statusbar.app.ui.donate;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.common.widgets.IconCircle;

import app.billing.AttrIds;
import app.compat2.ContentInfoWrapper;
import errors.ErrorReporter;
import app.compat.CompatHelper;

public final class DonateButton extends FrameLayout {

    public final ContentInfoWrapper binding;

    public DonateButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflated with no parent, so the card is attached by hand with addView below.
        View rootView = LayoutInflater.from(context).inflate(R.layout.donate_btn, null, false);
        // id2 always holds the ID of the last view looked up, so if a lookup returns null the
        // failure message names exactly that missing view.
        int id2 = R.id.icon;
        IconCircle icon = (IconCircle) CompatHelper.findDescendantView(rootView, id2);
        if (icon != null) {
            id2 = R.id.price;
            TextView price = (TextView) CompatHelper.findDescendantView(rootView, id2);
            if (price != null) {
                id2 = R.id.title;
                TextView title = (TextView) CompatHelper.findDescendantView(rootView, id2);
                if (title != null) {
                    binding = new ContentInfoWrapper((CardView) rootView, icon, price, title);
                    addView((CardView) rootView);
                    // Indices follow the order of AttrIds.materialAttrs: index 2 is read as the
                    // title string, 0 as the icon drawable and 1 as the tint, which falls back to
                    // 0 when the attribute is unset.
                    TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.materialAttrs);
                    title.setText(a.getString(2));
                    icon.setIcon(a.getDrawable(0));
                    icon.setIconTint(a.getColor(1, 0));
                    a.recycle();
                    return;
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
        throw null;
    }

    /**
     * Only usable once the constructor has completed, since it goes through binding.
     */
    public final void setPrice(String price) {
        ((TextView) binding.getPrice()).setText(price);
    }

}
