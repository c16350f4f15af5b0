/*
 * Hosts a ticker style view, reached through `tickerInterface`, inside `textArea` next to a tinted
 * icon, fades itself in on `show` and fades out when that style reports back through `onResult`.
 * `show` reapplies the stored colors at once, attaches the style's view, registers this view as
 * the style's listener and then starts 200 ms color transitions toward the colors `adapter` picks
 * from `bundleData`. Background, accent and alpha each keep one animator, which is cancelled
 * before a replacement starts. `onFinishInflate` must have run and `adapter` and `tickerInterface`
 * must be set before `show`. `onDestroy` cancels all three animators and detaches the style.
 */
package com.evrelix.statusbar.service.ui.ticker

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.compat.CompatHelper
import appearance.ResultListener
import com.evrelix.statusbar.R
import app.lifecycle.Destroyable
import style.DisplayMode
import theme.ThemeColors
import tickersupport.TickerAdapter
import tickersupport.TickerAnimatorListener
import ui.tips.ViewUpdateRunnable

class TickerView(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet), ResultListener, Destroyable {

    companion object {
        // Constants
        const val ZERO = 0
    }

    lateinit var adapter: TickerAdapter

    /**
     * Read once at construction; the dimension's float pixel value is truncated by toInt.
     */
    private val baseSidePadding = context.resources.getDimension(R.dimen.ticker_base_side_padding).toInt()

    private var alphaAnimator: ValueAnimator? = null

    /**
     * Both colors mirror the last value applied, so each transition starts from what is on screen
     * and can skip a request for the color already shown.
     */
    private var backgroundColor = Color.TRANSPARENT
    private var accentColor = Color.WHITE

    // The icon for what application show ticker is
    lateinit var icon: AppCompatImageView
    // Text area is initialised in onFinishInflate
    lateinit var textArea: FrameLayout
    lateinit var tickerText: CharSequence

    var tickerStyle = DisplayMode.ROTATING_UP
    var tickerInterface: ThemeColors? = null

    // Optional bundle passed to the adapter when picking the colors
    var bundleData: Bundle? = null

    // Status flags
    var running = false

    // Listener for events from this class
    var tickerListener: ResultListener? = null
    
    fun show(text: CharSequence, shownId: Int) {
        running = true
        tickerText = text
        // Pushes the current accent color to the newly attached style before any transition, so
        // its text starts in step with the icon tint.
        setAccentColorNow(accentColor)
        setBackgroundColorNow(backgroundColor)
        tickerInterface!!.apply {
            textArea.addView(view)
            // Inside apply this sets the style's listener, so when the style runs out of text its
            // onResult call reaches this view and starts the fade-out.
            tickerListener = this@TickerView
            applyStyleColors()
        }
        animateAlpha(1F, false)
        post(ViewUpdateRunnable(this, text, shownId))
    }

    private var backgroundColorAnimator: ValueAnimator? = null 
    private fun setTickerBackgroundColor(newColor: Int) {
        // Returning early also leaves any running transition untouched when the same color is
        // requested again.
        if (backgroundColor == newColor) return

        backgroundColorAnimator?.cancel()
        backgroundColorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            backgroundColor,
            newColor
        ).apply {
            duration = 200
            addUpdateListener { setBackgroundColorNow(it.animatedValue as Int) }
            start()
        }
    }

    fun animateAlpha(
        targetAlpha: Float, 
        hideFully: Boolean
    ) {
        // Compares against the current alpha, so a repeated request adds no new
        // TickerAnimatorListener and does not restart the fade.
        if (alpha == targetAlpha) return

        alphaAnimator?.cancel()
        alphaAnimator = ValueAnimator.ofFloat(alpha, targetAlpha).apply {
            duration = 200
            addUpdateListener { alpha = (it.animatedValue as Float) }
            addListener(TickerAnimatorListener(hideFully, this@TickerView))
            start()
        }
    }

    private fun setAccentColorNow(color: Int) {
        accentColor = color
        // Needs a non-null tickerInterface, including on every frame of the accent animation.
        tickerInterface!!.textColor = accentColor
        icon.imageTintList = ColorStateList.valueOf(accentColor)
    }
    private fun setBackgroundColorNow(color: Int) {
        backgroundColor = color
        // Goes through super because the override below throws on every call.
        super.setBackgroundColor(color)
    }
    // Don't set background directly here
    override fun setBackgroundColor(color: Int) {
        throw Exception("Call updateColors instead")
    }

    private var accentColorAnimator: ValueAnimator? = null 
    private fun animateAccentColor(newColor: Int) {
        if (accentColor == newColor) return

        accentColorAnimator?.cancel()
        accentColorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            accentColor,
            newColor
        ).apply {
            duration = 200
            addUpdateListener { setAccentColorNow(it.animatedValue as Int) }
            start()
        }
    }

    /**
     * Applies the given side paddings, each added onto the base side padding.
     */
    fun setSidePadding(leftPadding: Int, rightPadding: Int) {
        // With a base padding of 8 px and leftPadding 4, the value passed for the left side is 12.
        val padding = baseSidePadding
        CompatHelper.applyPadding(this, leftPadding + padding, 28)
        CompatHelper.applyPadding(this, rightPadding + padding, 22)
    }

    /**
     * Applies the background and text colors to the view.
     */
    fun applyStyleColors() {
        setTickerBackgroundColor(
            adapter.getBackgroundColor(bundleData)
        )
        animateAccentColor(
            adapter.getAccentColor(bundleData)
        )
    }

    /**
     * Clears tickerListener and cancels the animators before detaching the style, so no pending
     * update reaches a destroyed view.
     */
    override fun onDestroy() {
        running = false
        tickerListener = null
        accentColorAnimator?.cancel()
        backgroundColorAnimator?.cancel()
        alphaAnimator?.cancel()
        tickerInterface?.apply {
            tickerListener = null
            onDestroy()
            textArea.removeAllViews()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        icon = findViewById(R.id.ticker_icon)!!
        textArea = findViewById(R.id.ticker_text_area)!!
    }

    override fun onResult(themeInterface: ThemeColors) {
        // Fades to zero with hideFully set, so TickerAnimatorListener gets the hide request.
        animateAlpha(0F, true)
    }
    
}
