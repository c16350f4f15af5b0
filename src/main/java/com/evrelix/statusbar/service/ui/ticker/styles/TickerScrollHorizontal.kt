/*
 * Shows the whole ticker text on one line and scrolls it sideways by animating the scrollX of a
 * HorizontalScrollView. setTexts fills and styles the TextView, then measures the child without
 * limits to get the full text width. It scales the duration from TickerUtils by the number of
 * whole viewport widths the text spans. It then builds the animator from the scrollAnimator getter
 * and starts it. The animator waits waitDelay before scrolling from 0 to the child width minus the
 * viewport width. The views are found in onFinishInflate, and onDestroy removes endRunnable and
 * cancels the animator.
 */
package com.evrelix.statusbar.service.ui.ticker.styles

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.DispatchRunnable
import app.adview.AdHelper
import tickertext.TickerUtils
import appearance.ResultListener
import com.evrelix.statusbar.R
import interpolators.ScrollInterpolator
import listeners.ScrollAnimatorListener
import theme.ThemeColors

class TickerScrollHorizontal(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet), ThemeColors {

    companion object {
        const val ZERO = 0
    }

    var animator: ObjectAnimator? = null
    lateinit var horzScrollView: HorizontalScrollView
    lateinit var horzScrollViewChild: LinearLayout
    lateinit var textView: TextView

    override var textLineShowDuration: Long = 0

    override var tickerListener: ResultListener? = null

    /**
     * The setter writes to textView directly, so assigning before onFinishInflate fails because
     * the lateinit view is not yet set.
     */
    override var textColor: Int = Color.WHITE
        set(value) {
            field = value
            textView.setTextColor(value)
        }

    override var textSize = 14F
    override var textSpeedMult = 1F
    override var baseTextLineShowDurationMult: Float = 1.6F
    override var textFirstLineDelay = 0F

    val endDelayHandler = Handler()
    val endRunnable: Runnable = DispatchRunnable(25, this)
    /**
     * Computed once at construction from 1200 ms and used as the start delay of every scroll.
     */
    val waitDelay = AdHelper.scaleDuration(1200F, context)

    override val view: View
        get() = this

    override val transitionDuration: Long = 350

    override fun onDestroy() {
        endDelayHandler.removeCallbacks(endRunnable)
        animator?.cancel()
        tickerListener = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        horzScrollView = findViewById(R.id.horz_scrollview)!!
        horzScrollViewChild = findViewById(R.id.horz_scrollview_child)!!
        textView = findViewById(R.id.textView)!!
    }

    override fun setTexts(
        texts: CharSequence,
        animateMinDurationMs: Int
    ) {
        textView.apply {
            text = texts
            setTextColor(textColor)
            setTextSize(this@TickerScrollHorizontal.textSize)
            gravity = Gravity.CENTER_VERTICAL
            setSingleLine()
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Measure the view with the given text so that the correct width is obtained
        horzScrollViewChild.apply {
            // A measure spec of 0 is UNSPECIFIED, so the child reports its full text width instead
            // of being clipped to the parent.
            measure(0, 0)

            var parentWidth = horzScrollView.width
            if (parentWidth == ZERO) {
                // Before layout the width is 0; the display width stands in for it.
                parentWidth = resources.displayMetrics.widthPixels.coerceAtLeast(1)
            }
            // Integer division counts whole screens, so a 2500 px child in a 1000 px viewport
            // gives 2 and doubles the computed duration.
            val screenScrollCount = measuredWidth / parentWidth
            textLineShowDuration =
                (TickerUtils.computeLineShowDuration(
                    this@TickerScrollHorizontal,
                    this
                ) * screenScrollCount.coerceAtLeast(ZERO)).toLong()
        }

        // The getter builds a new animator on every read, so the one instance is kept and both
        // stored and started.
        val newAnimator = scrollAnimator
        animator = newAnimator
        newAnimator.start()
    }

    val scrollAnimator: ObjectAnimator
        get() = ObjectAnimator
            .ofInt(
                horzScrollView,
                "scrollX",
                0,
                horzScrollViewChild.measuredWidth - horzScrollView.measuredWidth
            )
            .apply {
                interpolator = ScrollInterpolator()
                // The duration is read when the animator is built, so textLineShowDuration must
                // already be set, as setTexts does.
                duration = textLineShowDuration
                startDelay = waitDelay
                addListener(ScrollAnimatorListener(this@TickerScrollHorizontal, 1))
            }
}
