/*
 * Shows a two-thumb RangeSlider and stores its lower and upper ends as two ints under separate
 * SharedPreferences keys. Construction reads the keys, bounds, step, tick and label settings,
 * defaults and icon from styled attributes into public fields. Binding copies those fields onto
 * the slider, seeds its thumbs from the stored ints (or the defaults) and installs a listener that
 * writes both ends back on every change.
 */
package com.evrelix.preferences

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.preference.Preference
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.RangeSlider
import com.evrelix.statusbar.R
import slider.AttrIds
import androidx.preference.PreferenceViewHolder

open class RangePreference : Preference {

    lateinit var keyMin: String
    lateinit var keyMax: String
    var valueFrom = 0
    var stepSize = 1
    var valueTo = 100
    var tickVisible = false
    var showTrackStopIndicator = false
    var labelBehavior = 0
    var labelFormat: String? = null
    var iconDrawable: Drawable? = null
    var defaultMin = 20
    var defaultMax = 80

    /**
     * Assigned only in onBindViewHolder, so reading it before the first bind throws.
     */
    private lateinit var seekBar: RangeSlider

    constructor(context: Context) : super(context, null) {
        readAttributes(context, null, 0, 0)
    }
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        readAttributes(context, attrs, 0, 0)
    }
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr, 0) {
        readAttributes(context, attrs, defStyleAttr, 0)
    }
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        readAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        // The layout must contain an ImageView with id pref_icon and a RangeSlider with id
        // seekbar, because binding uses !! and an unchecked cast on them.
        layoutResource = R.layout.preference_seekbar_range
        val attributes = context.obtainStyledAttributes(attrs, AttrIds.textAttrs, defStyle, defStyleRes)

        // Indices into the styleable attribute array
        keyMin = attributes.getString(4)!!
        // Both key attributes are required: a missing one makes getString return null and the !!
        // throws during construction.
        keyMax = attributes.getString(3)!!

        // Each numeric read falls back to the field's initial value, so an empty XML gives a
        // 0..100 range with step 1.
        valueFrom = attributes.getInt(8, valueFrom)

        valueTo = attributes.getInt(7, valueTo)

        stepSize = attributes.getInt(9, stepSize)

        tickVisible = attributes.getBoolean(11, tickVisible)
        showTrackStopIndicator = attributes.getBoolean(10, showTrackStopIndicator)
        labelBehavior = attributes.getInt(5, labelBehavior)
        // Stays null when the attribute is absent, which leaves the slider's own label formatter
        // in place.
        labelFormat = attributes.getString(6)

        defaultMin = attributes.getInt(1, defaultMin)
        defaultMax = attributes.getInt(0, defaultMax)

        // A missing icon yields null, which clears the image when bound.
        iconDrawable = attributes.getDrawable(2)
        // Recycled only after the last read, since the array cannot be used afterwards.
        attributes.recycle()
    }

    /**
     * Needs the preference attached to a PreferenceManager, or sharedPreferences is null and !!
     * throws; both ends go in one edit, and apply writes asynchronously.
     */
    fun saveValues(min: Int, max: Int) {
        this.sharedPreferences!!.edit()
            .putInt(keyMin, min)
            .putInt(keyMax, max)
            .apply()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val v = holder.itemView
        val imageView = v.findViewById<ImageView>(R.id.pref_icon)!!
        imageView.setImageDrawable(iconDrawable)
        seekBar = v.findViewById<View>(R.id.seekbar) as RangeSlider
        // Views are recycled and rebound, so old listeners are removed first; otherwise each bind
        // would add another saver.
        seekBar.clearOnChangeListeners()
        // Persist the selected range whenever the slider moves
        seekBar.addOnChangeListener(RangeSlider.OnChangeListener { slider, _, _ ->
            saveValues(slider.values[0].toInt(), slider.values[1].toInt())
        })
        seekBar.isEnabled = isEnabled
        seekBar.valueTo = valueTo.toFloat()
        seekBar.valueFrom = valueFrom.toFloat()
        seekBar.stepSize = stepSize.toFloat()
        seekBar.isTickVisible = tickVisible
        // When true, the slider keeps the indicator size from its style.
        if (!showTrackStopIndicator) {
            seekBar.trackStopIndicatorSize = 0
        }

        // Stored ints must lie within valueFrom..valueTo and fit the step; a fresh install with
        // the defaults puts the thumbs at 20 and 80 on 0..100.
        seekBar.values = listOf(
            this.sharedPreferences!!.getInt(keyMax, defaultMax).toFloat(),
            this.sharedPreferences!!.getInt(keyMin, defaultMin).toFloat()
        )

        seekBar.labelBehavior = labelBehavior
        val format = labelFormat
        if (format != null) {
            // The float is truncated to an int first, so a format such as "%d%%" turns 42.0 into
            // "42%", while a float conversion like "%.1f" would throw.
            seekBar.setLabelFormatter(LabelFormatter { value -> String.format(format, value.toInt()) })
        }
    }
}
