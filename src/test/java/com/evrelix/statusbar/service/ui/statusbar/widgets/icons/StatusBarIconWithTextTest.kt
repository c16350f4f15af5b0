/*
 * Checks that the icon-with-text widget picks readable text for its accent color: it inflates the
 * real layout, sets a light and then a dark accent, and reads the text view's color after each
 * one.
 */
package com.evrelix.statusbar.service.ui.statusbar.widgets.icons

import android.app.Application
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import com.evrelix.statusbar.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // StatusApp is not in the build yet (excluded-sources.txt)
class StatusBarIconWithTextTest {
    @Test
    fun textIsDarkOnALightAccentAndLightOnADarkOne() {
        // The cast only holds if the layout's root view is a StatusBarIconWithText.
        val icon = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.status_bar_icon_with_text, null) as StatusBarIconWithText
        val text = icon.findViewById<TextView>(R.id.text)

        icon.setAccentColor(Color.YELLOW)
        assertEquals(Color.BLACK, text.currentTextColor)
        // Navy (0, 0, 128) is a dark accent, so white text is expected. Yellow above is light, so
        // black is expected there.
        icon.setAccentColor(Color.rgb(0, 0, 128))
        assertEquals(Color.WHITE, text.currentTextColor)
    }
}
