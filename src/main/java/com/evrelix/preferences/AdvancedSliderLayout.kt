/*
 * Builds a settings row around a Material slider, with a title, summary, optional icon, plus and
 * minus buttons and a formatted value label. The init block only reads XML attributes into fields.
 * onFinishInflate then looks up the child views, builds binding and replays every field into the
 * views through the public setters. Because of that order, no setter may run before
 * onFinishInflate has assigned binding. The buttons do not move the slider: they pass the step to
 * adjustClickListener. The value label follows slider changes, and the end of a touch drag is
 * reported to sliderChangeListener.
 */
package com.evrelix.preferences

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ads.AdvancedSliderLayoutBinding
import com.google.android.material.slider.Slider
import com.evrelix.statusbar.R
import errors.ErrorReporter
import slider.AdjustClickListener
import slider.AttrIds
import slider.SliderChangeListener
import slider.SliderValueListener
import app.repo.TextUtils2

class AdvancedSliderLayout(context: Context, attrs: AttributeSet?) :

    ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned only in onFinishInflate, after every required child view has been found. If a
     * lookup fails it stays unset, and any later setter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AdvancedSliderLayoutBinding
    @JvmField
    var sliderChangeListener: SliderValueListener? = null
    var adjustClickListener: AdjustClickListener? = null

    /**
     * These fields hold the XML-provided or last-set configuration, which onFinishInflate replays
     * into the views. setValue clamps against sliderMin and sliderMax rather than against the
     * slider's own bounds.
     */
    private var valueSuffix: String = ""
    private var sliderMax: Float = 100f
    private var step: Float = 1f
    private var buttonsVisible: Boolean = false
    private var sliderMin: Float = 0f
    private var tickVisible: Boolean = false
    private var stopIndicatorVisible: Boolean = false
    /**
     * -1 means the slider's styled stop indicator size has not been captured yet.
     */
    private var stopIndicatorSize: Int = -1
    private var labelBehavior: Int = 0
    private var labelDecimals: Int = 0
    private val iconVisible: Boolean

    private var title: String?
    private var summary: String?

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Runs before onFinishInflate, so it only copies attributes into fields; binding does not
     * exist yet. Absent attributes keep the defaults declared above, and the TypedArray is
     * recycled once read.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.advanced_slider_layout, this, true)
        val a = context.obtainStyledAttributes(attrs, AttrIds.sliderStyleAttrs)
        buttonsVisible = a.getBoolean(3, false)
        valueSuffix = a.getString(11) ?: valueSuffix
        sliderMin = a.getFloat(5, sliderMin)
        sliderMax = a.getFloat(4, sliderMax)
        step = a.getFloat(6, step)
        tickVisible = a.getBoolean(9, false)
        stopIndicatorVisible = a.getBoolean(7, false)
        labelBehavior = a.getInt(0, 0)
        labelDecimals = a.getInt(1, 0)
        labelBehavior = a.getInt(0, 0)
        iconVisible = a.getBoolean(2, false)
        title = a.getString(10)
        summary = a.getString(8)
        a.recycle()
    }

    fun getValue(): Float {
        return binding.slider.value.toFloat()
    }

    /**
     * Clamps the sum to the slider's own valueFrom..valueTo. With a value of 95 in the range
     * 0..100, an argument of 10 sets 100 and an argument of -200 sets 0.
     */
    fun adjustBy(value: Float) {
        val currentVal = binding.slider.value
        val min = binding.slider.valueFrom
        val max = binding.slider.valueTo

        if (currentVal + value < min) {
            binding.slider.setValue(min)
        } else if (binding.slider.value+value > max) {
            binding.slider.setValue(max)
        } else {
            binding.slider.setValue(binding.slider.value+value)
        }
    }

    fun setButtonsVisible(visible: Boolean) {
        buttonsVisible = visible
        val setting = if (visible) View.VISIBLE else View.GONE
        binding.plus.visibility = setting
        binding.minus.visibility = setting
    }

    fun updateValueLabel() {
        // The format pattern is built from labelDecimals. With 2 decimals, a value of 3.14159 and
        // suffix "%", the label reads "3.14%". String.format uses the default locale, so the
        // decimal separator follows it.
        binding.value.text = "%.${labelDecimals}f".format(getValue()) + valueSuffix
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Each lookup reports the missing view's resource name to ErrorReporter and returns early,
        // so binding stays unset and none of the setup below runs.
        ViewBindings.findChildViewById<View>(this, R.id.content) as ConstraintLayout? ?: run {
            val missingId = R.id.content
            ErrorReporter.fail("Missing required view with ID: ${resources.getResourceName(missingId)}")
            return
        }

        val icon = ViewBindings.findChildViewById<View>(this, android.R.id.icon) as AppCompatImageView? ?: run {
            val missingId = android.R.id.icon
            ErrorReporter.fail("Missing required view with ID: ${resources.getResourceName(missingId)}")
            return
        }

        val minus = ViewBindings.findChildViewById<View>(this, R.id.minus) as AppCompatTextView? ?: run {
            val missingId = R.id.minus
            ErrorReporter.fail("Missing required view with ID: ${resources.getResourceName(missingId)}")
            return
        }

        val plus = ViewBindings.findChildViewById<View>(this, R.id.plus) as AppCompatTextView? ?: run {
            val missingId = R.id.plus
            ErrorReporter.fail("Missing required view with ID: ${resources.getResourceName(missingId)}")
            return
        }

        val slider = ViewBindings.findChildViewById<View>(this, R.id.slider) as Slider? ?: run {
            val missingId = R.id.slider
            ErrorReporter.fail("Missing required view with ID: ${resources.getResourceName(missingId)}")
            return
        }

        val summary = ViewBindings.findChildViewById<View>(this, R.id.summary) as AppCompatTextView? ?: run {
            val missingId = R.id.summary
            ErrorReporter.fail("Missing required view with ID: ${resources.getResourceName(missingId)}")
            return
        }

        val title = ViewBindings.findChildViewById<View>(this, R.id.title) as AppCompatTextView? ?: run {
            val missingId = R.id.title
            ErrorReporter.fail("Missing required view with ID: ${resources.getResourceName(missingId)}")
            return
        }

        val value = ViewBindings.findChildViewById<View>(this, R.id.value) as AppCompatTextView? ?: run {
            val missingId = R.id.value
            ErrorReporter.fail("Missing required view with ID: ${resources.getResourceName(missingId)}")
            return
        }

        // Must come before the setters below, since each of them writes through binding.
        binding = AdvancedSliderLayoutBinding(icon, minus, plus, slider, summary, title, value)

        icon.visibility = if (iconVisible) View.VISIBLE else View.GONE

        setTitle(this.title)
        setSummary(this.summary)

        setSliderMin(sliderMin)
        setSliderMax(sliderMax)
        setButtonsVisible(buttonsVisible)
        setStep(step)
        setTickVisible(tickVisible)
        setStopIndicatorVisible(stopIndicatorVisible)
        setLabelBehavior(labelBehavior)
        setLabelDecimals(labelDecimals)

        // The buttons only report minus or plus the current step; the slider itself is not changed
        // here.
        binding.minus.setOnClickListener {
            adjustClickListener?.onAdjust(-step)
        }

        binding.plus.setOnClickListener {
            adjustClickListener?.onAdjust(step)
        }

        // The fromUser flag is ignored, so programmatic setValue calls notify the listener too;
        // the value label follows every change.
        binding.slider.addOnChangeListener { slider, _, fromUser ->
            SliderChangeListener(0, this).onSliderChanged(slider, fromUser)
        }

        // onValueChangeEnd fires only when a touch drag ends, not for button presses or
        // programmatic setValue calls.
        binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) { }

            override fun onStopTrackingTouch(slider: Slider) {
                sliderChangeListener?.onValueChangeEnd()
            }

        })

        updateValueLabel()
    }

    fun setLabelBehavior(labelBehavior: Int) {
        this.labelBehavior = labelBehavior
        binding.slider.labelBehavior = labelBehavior
    }

    fun setLabelDecimals(labelDecimals: Int) {
        this.labelDecimals = labelDecimals
        updateValueLabel()
    }

    fun setSliderMax(maxValue: Float) {
        this.sliderMax = maxValue
        binding.slider.valueTo = maxValue
    }

    fun setSliderMin(minValue: Float) {
        this.sliderMin = minValue
        binding.slider.valueFrom = minValue
    }

    fun setStep(step: Float) {
        this.step = step
        binding.slider.stepSize = step
    }

    fun setStopIndicatorVisible(visible: Boolean) {
        this.stopIndicatorVisible = visible
        // The slider's styled size is kept on first use, so passing true restores it after a 0.
        if (stopIndicatorSize < 0) {
            stopIndicatorSize = binding.slider.trackStopIndicatorSize
        }
        binding.slider.trackStopIndicatorSize = if (visible) stopIndicatorSize else 0
    }

    fun setSummary(summary: String?) {
        this.summary = summary
        binding.summary.text = summary
        // Hidden when the text is null or TextUtils2.isBlank returns true for it, so an empty
        // summary leaves no gap.
        binding.summary.visibility = if (summary == null || TextUtils2.isBlank(summary)) {
            View.GONE
        } else { View.VISIBLE }
    }

    fun setTickVisible(visible: Boolean) {
        this.tickVisible = visible
        binding.slider.isTickVisible = visible
    }

    fun setTitle(title: String?) {
        this.title = title
        binding.title.text = title
        binding.title.visibility = if (title == null || TextUtils2.isBlank(title)) {
            View.GONE
        } else { View.VISIBLE }
    }

    /**
     * Clamps to the cached sliderMin and sliderMax, which setSliderMin and setSliderMax keep in
     * step with the slider's bounds. For example, 150 with a max of 100 sets 100.
     */
    fun setValue(newValue: Float) {
        var changedValue = newValue
        if (changedValue < sliderMin) {
            changedValue = sliderMin
        } else if (changedValue > sliderMax) {
            changedValue = sliderMax
        }
        binding.slider.setValue(changedValue.toFloat())
    }

    fun setValueSuffix(valueSuffix: String?) {
        // A null suffix is stored as an empty one, so the label then shows only the number.
        this.valueSuffix = valueSuffix ?: ""
        updateValueLabel()
    }

}
