/*
 * Drives the first-run flow through Robolectric. MainActivity starts with no onboarding flag
 * stored, finishes and starts OnBoardingActivity. Each way out of the onboarding must then store
 * the flag, start MainActivity and finish. Both tests share leaveWith and differ only in which
 * buttons they press.
 */
package com.evrelix.statusbar.app.ui.onboarding

import android.content.Context
import android.widget.Button
import com.evrelix.statusbar.app.ui.home.MainActivity
import com.evrelix.statusbar.service.OverlayHost.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val private = app.getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)

    /**
     * Searches every view in the window for the one Button whose text matches exactly. single
     * throws when no button or more than one button matches, so a renamed or repeated label fails
     * the test here.
     */
    private fun OnBoardingActivity.button(text: String) =
        window.decorView.all(Button::class.java).single { it.text == text }

    /** Leaves the onboarding with [press] and checks that the main screen takes over for good. */
    private fun leaveWith(press: (OnBoardingActivity) -> Unit) {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.isFinishing)
        // The onboarding below is built from the intent MainActivity really started, so it runs
        // exactly as the main screen launched it.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)

        val intro = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup().get()
        press(intro)

        // The flag is read from the same private preferences file as the field above. Its default
        // of false means a flag that was never written fails the check.
        assertTrue(private.getBoolean("has_shown_on_boarding", false))
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun doneAfterTheLastSlideOpensTheMainScreen() = leaveWith { intro ->
        repeat(4) { intro.button("Next").performClick() }
        intro.button("Done").performClick()
    }

    @Test
    fun skipOpensTheMainScreen() = leaveWith { it.button("Skip").performClick() }
}
