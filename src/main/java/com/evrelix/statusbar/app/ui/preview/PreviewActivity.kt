/*
 * Hosts one settings fragment, chosen by the PreviewType extra, and shows the live preview view
 * that fragment supplies. onCreate creates the fragment or, after recreation, finds it again by
 * tag, then treats it as a PreviewStyleInterface. The fragment reports new preview views through a
 * callback, and setPreviewView swaps each one into the preview area, sizing it through the same
 * interface. The preview is fetched once directly and again from a posted task, and the reset menu
 * action fetches it once more after running PreviewRunnable. Permission results are forwarded to
 * the hosted fragment.
 */
package com.evrelix.statusbar.app.ui.preview

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import app.common.ObjectHolder
import app.preview.PreviewRunnable
import base.BaseActivity
import app.ui.batterybar.BatteryBarFragment
import com.google.android.gms.internal.measurement.k4_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.ticker.StatusBarTickerFragment
import com.evrelix.statusbar.databinding.ActivityPreviewBinding
import evvivan.EvviVanFragment
import app.analytics.internal.ThemeStyleHelper
import preview.PreviewStyleInterface
import preview.PreviewType
import statusbar.settings.StatusBarsPagerFragment

class PreviewActivity : BaseActivity() {

    private lateinit var binding: ActivityPreviewBinding

    /**
     * Set in onCreate, either by creating it or by looking it up by tag; both casts in onCreate
     * require it to implement PreviewStyleInterface.
     */
    private lateinit var fragment: Fragment

    lateinit var styleInterface: PreviewStyleInterface

    /**
     * Replaces whatever preview is shown: a null view empties and hides the area, otherwise the
     * view is added, its layout params are adjusted by styleInterface and then centred. Because it
     * reads styleInterface, it must not run before onCreate assigns that field.
     */
    fun setPreviewView(previewView: View?) {
        binding.previewArea.removeAllViews()
        binding.previewArea.visibility = if (previewView == null) View.GONE else View.VISIBLE

        previewView?.let {
            binding.previewArea.addView(previewView)
            styleInterface.apply(it.layoutParams, it.context)

            (it.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER

            // The params were changed in place, so a new layout pass is requested for them to take
            // effect; gravity is set after apply, so centring overrides any gravity apply set.
            it.requestLayout()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeStyleHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        val binding = ActivityPreviewBinding.inflate(layoutInflater)
        this.binding = binding

        setContentView(binding.root)

        // A missing extra is logged, reported to Crashlytics and ends the activity before any
        // fragment work.
        val style: PreviewType? = intent.getSerializableExtra(EXTRA_STYLE) as PreviewType?
        if (style == null) {
            val e = Exception("Style must not be null")
            Log.e("SuperStatusBar", "", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            finish()
            return
        }

        // On recreation the fragment manager restores the fragment itself, so it is only created
        // on a fresh start and is otherwise looked up by FRAGMENT_TAG; the !! throws if nothing
        // with that tag was restored.
        if (savedInstanceState == null) {
            fragment = when (style) {
                PreviewType.STATUS_BAR -> {
                    title = getString(R.string.title_activity_status_bar)
                    StatusBarsPagerFragment()
                }
                PreviewType.BATTERY_BAR -> {
                    title = getString(R.string.title_activity_battery_bar)
                    BatteryBarFragment()
                }
                PreviewType.TICKER -> {
                    title = getString(R.string.title_activity_status_bar_ticker)
                    StatusBarTickerFragment()
                }
                PreviewType.INDICATOR -> {
                    title = getString(R.string.title_activity_indicators)
                    EvviVanFragment()
                }
            }

            // commitNow runs the replace synchronously, so the fragment is added before the
            // following lines call into it.
            supportFragmentManager.commitNow {
                replace(binding.container.id, fragment, FRAGMENT_TAG)
            }
        } else {
            fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)!!
        }

        (fragment as PreviewStyleInterface).setPreviewChangedCallback { previewView ->
            setPreviewView(previewView)
        }

        // Only the top views and the consumer are passed (mask 0x18 leaves out the bottom and
        // colour views); the consumer hands the insets on to the hosted fragment.
        ThemeStyleHelper.applyEdgeToEdge(
            this,
            binding.coordinator,
            listOf(binding.baseLinearLayout),
            null, null,
            ObjectHolder(this),
            0x18
        )

        binding.baseLinearLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Assigned before the first setPreviewView call, which reads it.
        styleInterface = fragment as PreviewStyleInterface
        setPreviewView(styleInterface.getPreviewView())

        // The preview is asked for again from a task posted to the root view, so a view the
        // fragment can only produce later still replaces the first result.
        binding.root.post {
            this.styleInterface.let {
                setPreviewView(it.getPreviewView())
            }
        }

        binding.baseLinearLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        // The drop-down list gets the private preferences file and the tips supplied by the hosted
        // fragment.
        binding.dropDownList.also { l ->
            l.setPreferences(getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE))
            l.addTips(styleInterface.getDropdownTips())
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.prefs_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reset -> {
                // Inside the block passed to k4_2.R, PreviewRunnable runs first and the preview is
                // fetched again on a later post, after that run has returned.
                k4_2.R(this) {
                    PreviewRunnable(this, 0).run()
                    binding.root.post {
                        setPreviewView(styleInterface.getPreviewView())
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the hosted fragment sees the outcome of permission requests.
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is routed through the back dispatcher so it behaves like Back; returning true marks
        // it handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        /**
         * Tag used to find the fragment again after recreation.
         */
        private const val FRAGMENT_TAG = "fragment"

        const val EXTRA_STYLE = "extra_style"
    }
}
