/*
 * Shows a single icon inflated from a layout and held through an IconBinding. Its drawable and
 * tint come from styled attributes. setIconTint colours the icon with the tint and the view's
 * background with the same RGB at 15% alpha. The constructor calls both setters, so each later
 * call simply replaces those values.
 */
package com.evrelix.statusbar.app.ui.common.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.billing.AttrIds;

import com.evrelix.statusbar.R;

import errors.ErrorReporter;

import binding.IconBinding;

public final class IconCircle extends FrameLayout {

    public final IconBinding binding;

    public IconCircle(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflated without a parent, then added as this frame's only child.
        AppCompatImageView imageView = (AppCompatImageView) LayoutInflater.from(context).inflate(R.layout.icon_circle, null, false);
        if (imageView != null) {
            // The same view fills both binding slots because the layout's root is the image
            // itself.
            IconBinding binding = new IconBinding(imageView, imageView);
            this.binding = binding;
            addView(imageView);

            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.switchAttrs);
            setIcon(typedArray.getDrawable(0));
            // A missing colour defaults to transparent. A missing drawable gives null, which
            // clears the image.
            setIconTint(typedArray.getColor(1, Color.TRANSPARENT));
            typedArray.recycle();
        } else {
            ErrorReporter.throwNullPointer("rootView");
            throw null;
        }
    }

    public final void setIcon(Drawable icon) {
        ((AppCompatImageView) binding.imageView).setImageDrawable(icon);
    }

    public final void setIconTint(int tint) {
        ((AppCompatImageView) binding.imageView).setImageTintList(ColorStateList.valueOf(tint));
        AppCompatImageView imageView = (AppCompatImageView) binding.imageView;
        int value;
        // Both branches discard the tint's own alpha. On the older path, tint 0xFF2196F3 gives
        // alpha (int)38.25 = 38, so the background is 0x262196F3.
        if (Build.VERSION.SDK_INT >= 26) {
            value = Color.argb(0.15F, Color.red(tint)/255.0F, Color.green(tint)/255.0F, Color.blue(tint)/255.0F);
        } else {
            value = Color.argb((int)(0.15F * 255.0F), Color.red(tint), Color.green(tint), Color.blue(tint));
        }

        ColorStateList colorStateList = ColorStateList.valueOf(value);
        imageView.setBackgroundTintList(colorStateList);
    }
}
