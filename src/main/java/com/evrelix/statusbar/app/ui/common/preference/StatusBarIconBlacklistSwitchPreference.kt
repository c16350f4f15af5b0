/*
 * Adds no behaviour to SwitchPreferenceCompat; it only provides overloaded constructors for XML
 * inflation.
 */
package com.evrelix.statusbar.app.ui.common.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.SwitchPreferenceCompat
import com.evrelix.statusbar.R

/**
 * The default style attribute keeps the theme's switch styling when only attrs are given.
 */
class StatusBarIconBlacklistSwitchPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.switchPreferenceCompatStyle,
    defStyleRes: Int = 0
) : SwitchPreferenceCompat(context, attrs, defStyleAttr, defStyleRes)
