/*
 * Draws a horizontal progress bar inside a shimmer container, sizing the inner progress_bar view
 * to a fraction of the shimmer's width. Its colour animates between low, normal and high values.
 * setBarProgress drives both updateProgressBar and updateColor, and each colour or threshold
 * setter reruns updateColor so changes show at once. The shimmer and progress_bar children are
 * looked up in onFinishInflate, so methods touching them need inflation to have finished.
 * Animators are kept in fields so that a new run cancels the previous one.
 */
package com.evrelix.statusbar.service.ui.batterybar

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import bar.BarAlignment
import bar.BarAnimatorListener
import bar.BarUpdateListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.internal.measurement.f5_2
import com.evrelix.statusbar.R
import dispatch.BarHeightRunnable
import app.lifecycle.Destroyable

class BatteryBarView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(
    context, attrs, 0), Destroyable {

    /**
     * Shimmer offset animator, replaced in setShimmering and cancelled there and in onDestroy.
     */
    var animator: ValueAnimator? = null

    lateinit var shimmer: ShimmerFrameLayout
    lateinit var progressBar: View

    private var progressWidth = 0

    var min = 0
    var max = 100
    var progress = min.toFloat()

    private var useLowHighColors = false
    private var valueLow = 0
    private var valueHigh = 100

    private var colorLow = Color.RED
    private var colorNormal = Color.BLUE
    private var colorHigh = Color.GREEN
    /**
     * Starts at 0, so the first updateColor animates unless the chosen colour is also 0.
     */
    var currentColor = 0
    private var colorAnimator: ValueAnimator? = null

    private var isShimmering = false

    fun setBarAlignment(barAlignment: BarAlignment) {
        // LEFT and RIGHT are absolute, so right-to-left layouts are not mirrored; the cast below
        // needs progressBar's parent to use FrameLayout.LayoutParams.
        val align = when (barAlignment) {
            BarAlignment.START -> Gravity.LEFT
            BarAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
            BarAlignment.END -> Gravity.RIGHT
        }

        (progressBar.layoutParams as LayoutParams).gravity = align
        progressBar.requestLayout()
    }

    fun setBarHeight(height: Int) {
        // Before the view is attached, layoutParams is null, so the height is applied by a posted
        // runnable instead.
        if (layoutParams == null) {
            post(BarHeightRunnable(height, 4, this))
        } else {
            layoutParams.height = height
            requestLayout()
        }
    }

    fun getUseLowHighColors(): Boolean = useLowHighColors

    fun setUseLowHighColors(useLowHighColors: Boolean) {
        this.useLowHighColors = useLowHighColors
        updateColor()
    }

    fun getValueLow(): Int = valueLow

    fun setValueLow(valueLow: Int) {
        this.valueLow = valueLow
        updateColor()
    }

    fun getValueHigh(): Int = valueHigh

    fun setValueHigh(valueHigh: Int) {
        this.valueHigh = valueHigh
        updateColor()
    }

    fun getColorLow(): Int = colorLow

    fun setColorLow(colorLow: Int) {
        this.colorLow = colorLow
        updateColor()
    }

    fun getColorNormal(): Int = colorNormal

    fun setColorNormal(colorNormal: Int) {
        this.colorNormal = colorNormal
        updateColor()
    }

    fun getColorHigh(): Int = colorHigh

    fun setColorHigh(colorHigh: Int) {
        this.colorHigh = colorHigh
        updateColor()
    }

    // Picks the bar colour for the current progress and animates towards it
    fun updateColor() {
        // Low wins when the ranges overlap. With valueLow 20 and valueHigh 80, progress 15.7
        // truncates to 15 and gives colorLow, 85 gives colorHigh and 50 gives colorNormal. Values
        // below min or above max fall through to colorNormal.
        val newColor = if (useLowHighColors) {
            val progressInt = progress.toInt()
            when {
                progressInt <= valueLow && min <= progressInt -> colorLow
                progressInt <= max && valueHigh <= progressInt -> colorHigh
                else -> colorNormal
            }
        } else colorNormal

        // Skipping an unchanged target avoids restarting an animation that is already heading to
        // that colour.
        if (currentColor == newColor) return

        // Only one colour animation runs at a time; each new one lasts 200 ms and starts from
        // currentColor.
        colorAnimator?.cancel()
        colorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(), currentColor, newColor
        ).also {
            it.duration = 200
            it.addUpdateListener(BarUpdateListener(this, 1))
            it.start()
        }
    }

    fun setShimmering(repeat: Int, shimmering: Boolean) {
        // Calls with the state already set are ignored, so a running shimmer is not restarted.
        if (shimmering == isShimmering) return

        isShimmering = shimmering
        animator?.cancel()
        if (shimmering) {
            shimmer.startShimmer()
            val margin = f5_2.g(context, 4)
            // Oscillates between -margin and +margin, reversing every 1000 ms; repeat goes
            // straight to repeatCount.
            animator = ValueAnimator.ofInt(-margin, margin)
                .also {
                it.duration = 1000
                it.interpolator = AccelerateDecelerateInterpolator()
                it.repeatMode = ValueAnimator.REVERSE
                it.repeatCount = repeat
                it.addUpdateListener(BarUpdateListener(this, 0))
                it.addListener(BarAnimatorListener(this, 0))
                it.start()
            }
        } else shimmer.stopShimmer()
    }

    fun updateProgressBar() {
        // For example, progress 45, max 100 and a 400 px shimmer give 180 px. min is not used
        // here, and before layout the shimmer width is 0, so the bar width is 0.
        progressWidth = ((progress / max) * shimmer.width).toInt()
        progressBar.layoutParams.width = progressWidth
        progressBar.requestLayout()
    }

    fun setBarProgress(progress: Float) {
        this.progress = progress
        updateProgressBar()
        updateColor()
    }

    fun setSidePadding(padding: Int) {
        (layoutParams as MarginLayoutParams).apply {
            leftMargin = padding
            rightMargin = padding
            // Margins change the shimmer's width, so the bar width is recomputed in a posted task
            // rather than from the current width.
            post { updateProgressBar() }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The non-null assertions turn a missing child id into a crash at inflation rather than
        // later.
        shimmer = findViewById<ShimmerFrameLayout>(R.id.shimmer)!!
        progressBar = findViewById<View>(R.id.progress_bar)!!
    }

    override fun onDestroy() {
        animator?.cancel()
        shimmer.stopShimmer()
    }

    companion object {
        @JvmField
        val DEFAULT_OFFSET = 0
    }

}
