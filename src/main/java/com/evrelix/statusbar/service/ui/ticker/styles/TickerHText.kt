package com.evrelix.statusbar.service.ui.ticker.styles

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.adview.AdHelper
import app.autofit.AnimatedTextView
import tickertext.TickerUtils
import appearance.ResultListener
import arrays.ArrayUtils
import com.evrelix.statusbar.R
import runnables.TickerRunnable
import java.util.LinkedList
import theme.ThemeColors

/**
 * Implementation of the horizontal ticker.
 * [texts] holds the lines that are still to be shown.
 * The flag [firstLine] is used to add the first line delay only once.
 * [tickerListener] is alerted when there is no next text.
 *
 * [showNextText] shows the next text and posts [nextTextRunnable] to the
 * handler for when the show duration has elapsed.
 */
class TickerHText(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet), ThemeColors {

    companion object {
        const val ZERO = 0
    }

    /**
     * Runs nextTextRunnable on the looper of the thread that built this view.
     */
    private val handler = Handler()
    private val nextTextRunnable = TickerRunnable(this, 0)

    // Views
    lateinit var hTextView: AnimatedTextView

    // List of all the text lines to show
    private lateinit var texts: LinkedList<CharSequence>

    private var firstLine = true
    override var textLineShowDuration = 0L

    override val transitionDuration: Long = 350

    override var textColor = Color.RED
        set(value) {
            field = value
            // The guard lets textColor be set before onFinishInflate.
            if (::hTextView.isInitialized) hTextView.setTextColor(value)
        }

    override var textFirstLineDelay = 0F
    override var textSize = 14F
    override var textSpeedMult = 1F
    override var baseTextLineShowDurationMult = 1F

    override var tickerListener: ResultListener? = null

    // To be called when the ticker needs to move to the next text
    fun showNextText() {
        // poll returns null once the list is empty, which ends the ticker below.
        val text = texts.poll()

        // Work out the show duration on the first line
        if (firstLine) {
            // Computed only on the first call and reused for every later line.
            textLineShowDuration = TickerUtils.computeLineShowDuration(
                this, hTextView
            )
        }

        if (text != null) {
            hTextView.animateText(text)

            // Show duration, plus the first line delay on the first line, scaled by the animator duration scale
            val time = (if (firstLine) textLineShowDuration + AdHelper.scaleDuration(
                textFirstLineDelay,
                context
            ) else textLineShowDuration).toFloat()
            val durationScale = Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1f
            )
            handler.postDelayed(nextTextRunnable, (time * durationScale).toLong())

            // Cleared only after a line is shown, so the delay is added exactly once.
            firstLine = false
        } else {
            // Nothing more is posted, so the chain of lines stops here.
            tickerListener?.onResult(this)
        }
    }

    override val view: View
        get() = this

    override fun setTexts(texts: CharSequence, animateMinDurationMs: Int) {
        hTextView.setTextColor(textColor)
        hTextView.post(TickerRunnable(this, 1))
        // Splitting happens only after layout; otherwise the work is put off by 1000 ms.
        if (isLaidOut) {
            val alignList = TickerUtils.splitText(
                this, this,
                texts, animateMinDurationMs
            )
            // texts is lateinit, so showNextText before this throws.
            this.texts = LinkedList(ArrayUtils.toList(alignList))
            handler.postDelayed(
                TickerRunnable(this, 3),
                100
            )
        } else {
            // Wait for it
            handler.postDelayed(TickerRunnable(this, 2, texts, animateMinDurationMs), 1000)
        }
    }

    override fun onDestroy() {
        // Every runnable posted to handler is removed here.
        handler.removeCallbacksAndMessages(null)
        tickerListener = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        hTextView = findViewById(R.id.htext)!!
    }

}
