package app.ui.batterybar

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.d_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.r0_2
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import app.ads.AdManager
import app.callbacks.FragmentCallback
import app.slider.InsetData
import app.slider.InsetListener
import app.common.InsetUtils
import app.prefs.getAppRepository
import app.prefs.getBatteryBarAlignment
import app.prefs.getBatteryBarColor
import app.prefs.getBatteryBarColorHigh
import app.prefs.getBatteryBarColorLow
import app.prefs.getBatteryBarHeight
import app.prefs.getBatteryBarOffset
import app.prefs.getBatteryBarValueHigh
import app.prefs.getBatteryBarValueLow
import app.prefs.isBatteryBarChargingAnimated
import app.prefs.isBatteryBarEnabled
import app.prefs.isBatteryBarShownInFullscreen
import app.prefs.isBatteryBarUseLowHighColors
import app.preview.ColorViewHolder
import app.service.BatteryBarManager
import ui.animation.BatteryBarController
import base.BaseActivity
import app.viewmodel.ObserverAdapter
import app.actions.ViewModelFactory
import com.google.android.gms.internal.measurement.a4_2
import com.jaredrummler.android.colorpicker.ColorPreferenceCompat
import com.evrelix.preferences.AdvancedSliderPreference
import com.evrelix.preferences.RangePreference
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.preference.SingleAdPreference
import com.evrelix.statusbar.service.ui.batterybar.BatteryBarView
import java.util.LinkedList
import n.p3_2
import t1.r_2

/**
 * Keeps a local preview bar in step with the battery bar preferences. It mirrors each change to
 * the running bar only when a BatteryBarManager instance and its barView exist.
 */
class BatteryBarFragment : r_2(), ColorViewHolder,
    SharedPreferences.OnSharedPreferenceChangeListener, InsetListener {

    lateinit var batteryBarView: BatteryBarView

    /**
     * The XML must define the "ad" preference, since a missing key makes the cast fail.
     */
    override fun m(rootKey: String?) {
        n(R.xml.pref_battery_bar, rootKey)

        // Monetization
        val adPreference = l("ad") as SingleAdPreference
        (a4_2.p().y as AdManager).bindAd(adPreference)

        // Android 12 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The !! requires the fullscreen key to be in the XML on Android 12 and later.
            l(getString(R.string.key_battery_bar_show_in_fullscreen))!!
                .G(getString(R.string.android12_fullscreen_info))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bm = requireContext()
            .getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val bar: BatteryBarView =
            LayoutInflater.from(context).inflate(R.layout.battery_bar, null) as BatteryBarView
        bar.post(d_2(bar, context, bm, 5))
        bar.apply {
            // Initial values are read straight from preferences, because the change listener is
            // not registered until onResume.
            setColorNormal(context.getBatteryBarColor())
            setColorLow(context.getBatteryBarColorLow())
            setColorHigh(context.getBatteryBarColorHigh())
            setValueLow(context.getBatteryBarValueLow())
            setValueHigh(context.getBatteryBarValueHigh())
            setUseLowHighColors(context.isBatteryBarUseLowHighColors())
            setBarHeight(context.getBatteryBarHeight())
            setBarAlignment(context.getBatteryBarAlignment())
        }
        batteryBarView = bar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application: Application = requireActivity().application
        val factory = ViewModelFactory(application.getAppRepository(), 7)
        val hostActivity = requireActivity()
        // The view model is scoped to the host activity, so it outlives this fragment, while the
        // observer below follows this fragment's lifecycle.
        val viewModel = ViewModelProvider(
            hostActivity.viewModelStore,
            factory,
            hostActivity.defaultViewModelCreationExtras
        )[BatteryBarViewModel::class]

        r0_2.a(viewModel.repository.data())
            .d(this, ObserverAdapter(FragmentCallback(12, this), 5))

        // Ad registration is skipped when no holder or AdManager is available.
        val holder = p3_2.z
        if (holder != null) {
            val adManager = holder.y as AdManager?
            if (adManager != null) {
                adManager.register(activity as BaseActivity)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        batteryBarView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The listener is active only while resumed. Changes made while paused never reach the
        // preview or the running bar through it.
        val preferences: SharedPreferences = s.d()
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        val preferences: SharedPreferences = s.d()
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun getPreviewView(): View = batteryBarView

    override fun onControllerChanged(controller: BatteryBarController) {
    }

    override fun applyLayoutParams(
        layoutParams: ViewGroup.LayoutParams,
        context: Context
    ) {
        with(layoutParams) {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // The bar spans the full width, and its height is the stored height preference.
            height = context.getBatteryBarHeight()
        }
    }

    override fun applyInsets(insetData: InsetData) {
        InsetUtils.applyInsets(t, insetData)
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        val context = requireContext()
        // Keys that match no branch, including a null key, are ignored. The enabled and fullscreen
        // branches change only the running bar and leave the preview as it is.
        when (key) {
            getString(R.string.key_battery_bar_enabled) -> {
                BatteryBarManager.instance?.setEnabled(context.isBatteryBarEnabled())
            }
            getString(R.string.key_battery_bar_height) -> {
                val newBarHeight = context.getBatteryBarHeight()
                batteryBarView.setBarHeight(newBarHeight)
                BatteryBarManager.instance?.apply {
                    barView?.let {
                        it.setBarHeight(newBarHeight)
                        // The new height is passed in directly, not read back from the view.
                        updateBarPosition(newBarHeight)
                    }
                }
            }
            getString(R.string.key_battery_bar_offset) -> {
                val newOffset = context.getBatteryBarOffset()
                BatteryBarManager.instance?.apply {
                    val offset = newOffset.toFloat()
                    barView?.let {
                        // The offset is stored only while a bar view exists, and the position is
                        // recomputed from that view's current height.
                        barOffsetBase = offset
                        updateBarPosition(it.height)
                    }
                }
            }
            getString(R.string.key_battery_bar_alignment) -> {
                val newAlignment = context.getBatteryBarAlignment()
                batteryBarView.setBarAlignment(newAlignment)
                BatteryBarManager.instance?.apply {
                    barView?.setBarAlignment(newAlignment)
                }
            }
            getString(R.string.key_battery_bar_color) -> {
                val newColor = context.getBatteryBarColor()
                batteryBarView.setColorNormal(newColor)
                BatteryBarManager.instance?.apply {
                    barView?.setColorNormal(newColor)
                }
            }
            getString(R.string.key_battery_bar_color_low) -> {
                val newColor = context.getBatteryBarColorLow()
                batteryBarView.setColorLow(newColor)
                BatteryBarManager.instance?.apply {
                    barView?.setColorLow(newColor)
                }
            }
            getString(R.string.key_battery_bar_color_high) -> {
                val newColor = context.getBatteryBarColorHigh()
                batteryBarView.setColorHigh(newColor)
                BatteryBarManager.instance?.apply {
                    barView?.setColorHigh(newColor)
                }
            }
            getString(R.string.key_battery_bar_use_low_high_colors) -> {
                val newValue = context.isBatteryBarUseLowHighColors()
                batteryBarView.setUseLowHighColors(newValue)
                BatteryBarManager.instance?.apply {
                    barView?.setUseLowHighColors(newValue)
                }
            }
            getString(R.string.key_battery_bar_value_low) -> {
                val newValue = context.getBatteryBarValueLow()
                batteryBarView.setValueLow(newValue)
                BatteryBarManager.instance?.apply {
                    barView?.setValueLow(newValue)
                }
            }
            getString(R.string.key_battery_bar_value_high) -> {
                val newValue = context.getBatteryBarValueHigh()
                batteryBarView.setValueHigh(newValue)
                BatteryBarManager.instance?.apply {
                    barView?.setValueHigh(newValue)
                }
            }
            getString(R.string.key_battery_bar_charging_animate) -> {
                val newValue = context.isBatteryBarChargingAnimated()
                batteryBarView.setShimmering(3, newValue)
                BatteryBarManager.instance?.apply {
                    animateCharging = newValue
                    // The running bar shimmers only when the animation is on and the monitor
                    // reports charging. A null monitor counts as not charging.
                    if (newValue && batteryMonitor?.isCharging() == true) {
                        barView?.setShimmering(-1, newValue)
                    } else {
                        barView?.setShimmering(-1, false)
                    }
                }
            }
            getString(R.string.key_battery_bar_show_in_fullscreen) -> {
                BatteryBarManager.instance?.apply {
                    showInFullscreen = context.isBatteryBarShownInFullscreen()
                }
            }
        }
    }

    override fun createItems(): LinkedList<Any> = LinkedList()

    /**
     * Every key looked up here must exist in the XML or its cast fails. Defaults come from
     * resources, and the low and high values are saved together as one range.
     */
    override fun setDefaultPreferenceValues() {
        val context: Context = requireContext()
        AdvancedSliderPreference.initDefaults(
            l(getString(R.string.key_battery_bar_height)) as AdvancedSliderPreference,
            resources.getInteger(R.integer.default_battery_bar_height)
        )
        AdvancedSliderPreference.initDefaults(
            l(getString(R.string.key_battery_bar_offset)) as AdvancedSliderPreference,
            resources.getInteger(R.integer.default_battery_bar_offset)
        )
        (l(getString(R.string.key_battery_bar_alignment)) as ListPreference)
            .M(getString(R.string.default_battery_bar_alignment))
        (l(getString(R.string.key_battery_bar_charging_animate)) as SwitchPreferenceCompat)
            .L(resources.getBoolean(R.bool.default_battery_bar_charging_animate))
        (l(getString(R.string.key_battery_bar_color)) as ColorPreferenceCompat)
            .N(context.getColor(R.color.default_battery_bar_color))
        (l(getString(R.string.key_battery_bar_show_in_fullscreen)) as SwitchPreferenceCompat)
            .L(resources.getBoolean(R.bool.default_battery_bar_show_in_fullscreen))
        (l(getString(R.string.key_battery_bar_use_low_high_colors)) as SwitchPreferenceCompat)
            .L(resources.getBoolean(R.bool.default_battery_bar_use_low_high_colors))
        (l(getString(R.string.key_battery_bar_range_preference)) as RangePreference).saveValues(
            context.resources.getInteger(R.integer.default_battery_bar_value_low),
            context.resources.getInteger(R.integer.default_battery_bar_value_high)
        )
        (l(getString(R.string.key_battery_bar_color_low)) as ColorPreferenceCompat)
            .N(context.getColor(R.color.default_battery_bar_color_low))
        (l(getString(R.string.key_battery_bar_color_high)) as ColorPreferenceCompat)
            .N(context.getColor(R.color.default_battery_bar_color_high))
    }
}
