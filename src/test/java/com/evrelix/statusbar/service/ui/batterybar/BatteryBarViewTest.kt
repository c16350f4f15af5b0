/*
 * Exercises BatteryBarView on its own, inflated from the battery_bar layout without any service.
 * Its progress view's width tracks the level as a share of the bar width, and the low and high
 * colours replace the normal one only after setUseLowHighColors(true). layOut must run first,
 * because the widths derive from the measured 400 px.
 */
package com.evrelix.statusbar.service.ui.batterybar

import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.evrelix.statusbar.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // StatusApp is not in the build yet (excluded-sources.txt)
class BatteryBarViewTest {
    private val bar = LayoutInflater.from(RuntimeEnvironment.getApplication())
        .inflate(R.layout.battery_bar, null) as BatteryBarView

    private fun layOut() {
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 400, 10)
    }

    @Test
    fun widthFollowsTheLevel() {
        layOut()
        // 50 of 400 px gives 200 and 10 gives 40, so width = bar width × level / 100.
        bar.setBarProgress(50f)
        assertEquals(200, bar.progressBar.layoutParams.width)
        bar.setBarProgress(10f)
        assertEquals(40, bar.progressBar.layoutParams.width)
    }

    @Test
    fun lowAndHighLevelsTakeTheirColoursOnlyWhenEnabled() {
        layOut()
        bar.setColorLow(Color.RED)
        bar.setColorNormal(Color.BLUE)
        bar.setColorHigh(Color.GREEN)
        bar.setValueLow(15)
        bar.setValueHigh(90)

        // 10 is under the low threshold of 15, yet with low/high colours off the normal blue
        // stays. One second of looper time lets posted colour updates run before currentColor is
        // read.
        bar.setBarProgress(10f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Color.BLUE, bar.currentColor)

        bar.setUseLowHighColors(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Color.RED, bar.currentColor)

        // 95 is above the high threshold of 90, which gives green.
        bar.setBarProgress(95f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Color.GREEN, bar.currentColor)
    }
}
