/*
 * Colours for a native ad template, which NativeAdContainer.setStyles applies to the ad's views.
 */
package app.ads.ui

import android.content.res.ColorStateList
import androidx.annotation.ColorInt

data class NativeTemplateStyle(
    @ColorInt val primaryTextColor: Int,
    val ctaTextColor: ColorStateList?,
    val ctaBackgroundColor: ColorStateList?,
) {
    /**
     * The two-argument form leaves ctaTextColor null.
     */
    constructor(@ColorInt primaryTextColor: Int, ctaBackgroundColor: ColorStateList?) :
        this(primaryTextColor, null, ctaBackgroundColor)
}
