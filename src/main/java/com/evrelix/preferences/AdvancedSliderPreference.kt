/*
 * A Preference that keeps a clamped slider value in SharedPreferences, either as a float or, when
 * valueMapped is set, as a rounded int. Every constructor runs readAttributes, which copies XML
 * attributes and the default value into fields. onBindViewHolder later pushes those fields into
 * the AdvancedSliderLayout row and loads the stored value. It then attaches this preference
 * through an ObjectHolder and remembers the row in sliderLayout. updateValue writes new values and
 * shows them on that row only while it is still bound to this preference.
 */
package com.evrelix.preferences

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import androidx.preference.Preference
import app.common.ObjectHolder
import app.ui.holder.TypedHolder
import kotlin.jvm.internal.Ref
import app.settings.AppHelpers
import slider.AttrIds
import androidx.preference.PreferenceViewHolder
import com.evrelix.statusbar.R

open class AdvancedSliderPreference : Preference {
    private var value: Float = 0f
    private var valueSuffix: String = ""
    private var buttonsVisible: Boolean = false
    private var minValue: Float = 0f
    private var maxValue: Float = 100f
    private var step: Float = 1f
    private var tickVisible: Boolean = false
    private var stopIndicatorVisible: Boolean = false
    private var labelBehavior: Int = 0
    private var labelDecimals: Int = 0
    private var valueMapped: Boolean = false
    private var titleText: String? = null
    private var summaryText: String? = null

    /**
     * The last row bound; it may since have been rebound to another preference, which is why
     * updateValue checks the holder.
     */
    var sliderLayout: AdvancedSliderLayout? = null

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        readAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr, 0) {
        readAttributes(context, attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs, 0, 0)
    }

    /**
     * With null attrs every field keeps its declared default.
     */
    constructor(context: Context) : super(context, null) {
        readAttributes(context, null, 0, 0)
    }

    companion object {
        /** Persists the value and shows it on the bound slider, if any. */
        @JvmStatic
        fun updateValue(preference: AdvancedSliderPreference, value: Float) {
            preference.persistValue(value)
            val layout = preference.sliderLayout
            // The identity check against the ObjectHolder set in onBindViewHolder skips a recycled
            // row that now belongs to a different preference.
            if (layout != null && (layout.sliderChangeListener as? ObjectHolder)?.value === preference) {
                layout.setValue(value)
            }
        }
    }

    fun readAttributes(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) {
        // Set before any view is created, so the row inflates a layout whose root onBindViewHolder
        // casts to AdvancedSliderLayout.
        layoutResource = R.layout.preference_advanced_slider_layout
        val a = context.obtainStyledAttributes(attrs, AttrIds.rangeStyleAttrs, defStyleAttr, defStyleRes)

        buttonsVisible = a.getBoolean(2, false)
        valueSuffix = a.getString(11) ?: valueSuffix
        minValue = a.getFloat(4, minValue)
        maxValue = a.getFloat(3, maxValue)
        step = a.getFloat(5, step)
        tickVisible = a.getBoolean(8, false)
        stopIndicatorVisible = a.getBoolean(6, false)
        labelBehavior = a.getInt(0, 0)
        labelDecimals = a.getInt(1, 0)
        valueMapped = a.getBoolean(10, false)
        titleText = a.getString(9)
        summaryText = a.getString(7)

        val a1 = context.obtainStyledAttributes(attrs, AttrIds.themeAttrs, defStyleAttr, defStyleRes)
        try {
            // app:defaultValue wins over android:defaultValue. If reading fails, the stack trace is
            // printed and value keeps its previous default.
            if (a1.hasValue(R.styleable.Preference_defaultValue)) {
                value = a1.getFloat(R.styleable.Preference_defaultValue, value)
            } else if (a1.hasValue(R.styleable.Preference_android_defaultValue)) {
                value = a1.getFloat(R.styleable.Preference_android_defaultValue, value)
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        a1.recycle()
        a.recycle()
    }

    /**
     * Clamps to minValue..maxValue first, so 120 with a max of 100 is stored as 100.
     */
    fun persistValue(newValue: Float) {
        var value = newValue
        if (value < minValue) {
            value = minValue
        } else if (value > maxValue) {
            value = maxValue
        }

        // The mapped path rounds with AppHelpers.roundToInt and relies on persistInt, which writes
        // nothing when shouldPersist() is false.
        if (valueMapped) {
            persistInt(AppHelpers.roundToInt(value))
            return
        }
        if (shouldPersist()) {
            val readStored = shouldPersist()
            val key = this.key
            // Only write when the stored value differs
            if (value != (if (readStored) sharedPreferences!!.getFloat(key, Float.NaN) else Float.NaN)) {
                val editor: SharedPreferences.Editor = sharedPreferences!!.edit()
                editor.putFloat(key, value)
                editor.apply()
            }
        }
    }

    /**
     * Final, so subclasses cannot change how the row is wired.
     */
    final override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val ref = Ref.FloatRef()

        val sliderPreference = holder.itemView as AdvancedSliderLayout
        // Both listeners are cleared before reconfiguring, so the setValue below runs while the
        // recycled row holds no reference to a previous owner.
        sliderPreference.sliderChangeListener = null
        sliderPreference.adjustClickListener = null

        sliderPreference.setTitle(titleText)
        sliderPreference.setSummary(summaryText)
        sliderPreference.setValueSuffix(valueSuffix)
        sliderPreference.setButtonsVisible(buttonsVisible)
        sliderPreference.setSliderMin(minValue)
        sliderPreference.setSliderMax(maxValue)
        sliderPreference.setStep(step)
        sliderPreference.setTickVisible(tickVisible)
        sliderPreference.setStopIndicatorVisible(stopIndicatorVisible)
        sliderPreference.setLabelBehavior(labelBehavior)
        sliderPreference.setLabelDecimals(labelDecimals)

        // A stored value wins. The XML default in value is used only when nothing is stored or
        // persistence is off, and setValue then clamps it to the slider range.
        val fallback = value
        if (valueMapped) {
            sliderPreference.setValue(getPersistedInt(AppHelpers.roundToInt(fallback)).toFloat())
        } else {
            sliderPreference.setValue(if (shouldPersist()) {
                val p = sharedPreferences!!
                p.getFloat(key, fallback)
            } else {
                fallback
            })
        }

        sliderPreference.adjustClickListener = null
        val o = ObjectHolder()
        o.value = this

        sliderPreference.sliderChangeListener = o
        sliderPreference.adjustClickListener = TypedHolder(ref, this)
        // Assigned last, so updateValue only reaches a row whose setup has finished.
        sliderLayout = sliderPreference
    }
}
