/*
 * Adds an icon to the widget area on the right of a preference row, with an optional tint. The
 * drawable and colour are read from styled attributes when the preference is built. They are
 * applied to the row's widget_icon view each time the row is bound. setIconColor can be called at
 * any time: before the first bind it only stores the colour, and onBindViewHolder applies it
 * later.
 */
package com.evrelix.preferences;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import slider.AttrIds;

public class IconPreference extends Preference {

    public Drawable iconDrawable;
    /**
     * Set on each bind and null until the first one, so setIconColor has no view to tint before
     * then.
     */
    public AppCompatImageView iconView;
    public Integer iconColor;

    public IconPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public IconPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    public IconPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public IconPreference(@NonNull Context context) {
        super(context, null);
        initAttributes(context, null, 0, 0);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle, int defRes) {
        // Layout that holds the widget_icon view
        setWidgetLayoutResource(com.evrelix.statusbar.R.layout.preference_widget_icon);

        // Index 0 of AttrIds.cardStyleAttrs is read as the drawable and index 1 as the colour, so
        // those indices must match the order of that array.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.cardStyleAttrs, defStyle, defRes);

        iconDrawable = a.getDrawable(0);
        // The default 0 means no tint, because setIconColor treats 0 the same as null.
        iconColor = a.getColor(1, 0);

        // All reads must happen before recycle, since the TypedArray cannot be used afterwards.
        a.recycle();
    }

    public final void setIconColor(Integer iconColor) {
        this.iconColor = iconColor;
        if (iconView == null) {
            return;
        }

        ColorStateList tint = null;
        // Null or 0 clears any tint, so fully transparent black can never be applied as a tint;
        // 0xFFFF0000, for example, tints the icon red.
        if (iconColor != null && iconColor != 0) {
            tint = ColorStateList.valueOf(iconColor);
        }
        iconView.setImageTintList(tint);
    }

    @Override
    public final void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // Looked up again on every bind because rows are recycled; if the widget layout lacks
        // widget_icon, iconView stays null and both the drawable and the tint are skipped.
        iconView = (AppCompatImageView) holder.itemView.findViewById(com.evrelix.statusbar.R.id.widget_icon);
        if (iconView != null) {
            iconView.setImageDrawable(iconDrawable);
        }

        // Reapplies the stored colour to the newly found view, including a colour set before any
        // bind.
        setIconColor(iconColor);
    }

}
