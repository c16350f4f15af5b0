/*
 * Fills a preference row with a native ad rendered by a TemplatePreferenceSlim. The ad and the
 * row's view arrive independently: setNativeAd stores the ad, onBindViewHolder stores the view,
 * and both then call bindAd, which renders only once both are present. clearAd hides the row and
 * drops both references.
 */
package com.evrelix.statusbar.app.ui.common.preference

import android.content.res.ColorStateList
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.preference.Preference
import ads.AdPreference
import app.ads.ui.NativeTemplateStyle
import com.google.android.gms.ads.nativead.NativeAd
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.ads.TemplatePreferenceSlim
import androidx.preference.PreferenceViewHolder

class SingleAdPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    Preference(context, attrs, defStyleAttr, defStyleRes), AdPreference {

    private var nativeAd: NativeAd? = null
    private var adView: TemplatePreferenceSlim? = null

    init {
        layoutResource = R.layout.preference_ad
    }

    /**
     * Runs from both setNativeAd and onBindViewHolder, so the ad shows once both the view and the ad exist,
     * whichever arrives last.
     */
    private fun bindAd() {
        val adView = this.adView
        val nativeAd = this.nativeAd

        if (adView != null && nativeAd != null) {
            val typedValue = TypedValue()
            val theme = context.theme
            // With resolveRefs true, data holds the resolved color int, which is passed as the
            // template's text color.
            theme.resolveAttribute(R.attr.colorText, typedValue, true)
            val textColor = typedValue.data
            val background = ColorStateList.valueOf(context.getColor(R.color.colorPrimary))
            val styles = NativeTemplateStyle(textColor, background)

            adView.setStyles(styles)
            adView.showNativeAd(nativeAd)
        }
    }

    override fun setNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
        this.bindAd()
    }

    /**
     * After this, a rebind restores adView but nativeAd stays null, so nothing renders until
     * setNativeAd runs again.
     */
    override fun clearAd() {
        isVisible = false
        nativeAd = null
        adView?.removeAllViews()
        adView = null
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val v = holder.itemView
        // The root view of preference_ad must be a TemplatePreferenceSlim, or this cast throws.
        adView = v as TemplatePreferenceSlim

        bindAd()
    }

}
