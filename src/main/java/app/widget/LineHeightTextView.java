/*
 * Text view that reapplies a line height whenever a text appearance is set. When the theme flag
 * textAppearanceLineHeightEnabled resolves to true, or is absent, setTextAppearance reads the
 * appearance's android:lineHeight and then its lineHeight through resolveDimension. It then
 * applies the first non-negative pixel size it finds.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;

import com.evrelix.statusbar.R;

public final class LineHeightTextView extends AppCompatTextView {

    /**
     * Tries each index in turn and stops at the first one giving a size of 0 or more; returns -1
     * when none does, including when no indexes are given.
     */
    public static int resolveDimension(final Context context, final TypedArray typedArray, final int... attrs) {
        int dimensionPixelSize = -1;
        for (int i = 0; i < attrs.length && dimensionPixelSize < 0; ++i) {
            final int index = attrs[i];
            final TypedValue typedValue = new TypedValue();
            // Type 2 is TYPE_ATTRIBUTE, a theme attribute reference, so its data id is resolved
            // against the current theme instead of being read directly.
            if (!typedArray.getValue(index, typedValue) || typedValue.type != 2) {
                dimensionPixelSize = typedArray.getDimensionPixelSize(index, -1);
            }
            else {
                final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[] { typedValue.data });
                dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            }
        }
        return dimensionPixelSize;
    }

    @Override
    public final void setTextAppearance(final Context context, final int resId) {
        super.setTextAppearance(context, resId);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            final int resolveDimension = resolveDimension(this.getContext(), obtainStyledAttributes, R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
            obtainStyledAttributes.recycle();
            // A -1 result means neither attribute gave a size, so the line height left by super is
            // kept.
            if (resolveDimension >= 0) {
                this.setLineHeight(resolveDimension);
            }
        }
    }

    public LineHeightTextView(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
}
