/*
 * Runs the battery bar settings screen and keeps a preview bar and the running bar in step with
 * stored preferences. onAttach inflates the preview and loads it from saved settings. Between
 * onResume and onPause, a preference listener rereads each changed setting and pushes it to the
 * preview and, when present, to BatteryBarController's bar. onCreate wires premium state and the
 * ad manager, and onAction writes resource defaults back into the preferences. The host obtains
 * the preview through getPreviewView and sizes it through apply.
 */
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
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import ads.AdManager
import app.slider.InsetData
import app.slider.InsetListener
import app.settings.AppHelpers
import app.tasks.DispatchLambda
import app.slider.SliderUtils
import preview.PreviewStyleInterface
import ui.animation.BatteryBarController
import ui.tips.TipItem
import base.BaseActivity
import app.actions.ViewModelFactory
import com.jaredrummler.android.colorpicker.ColorPreferenceCompat
import com.evrelix.preferences.AdvancedSliderPreference
import com.evrelix.preferences.RangePreference
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.preference.SingleAdPreference
import com.evrelix.statusbar.service.ui.batterybar.BatteryBarView
import java.util.LinkedList

class BatteryBarFragment : PreferenceFragmentCompat(), PreviewStyleInterface,
    SharedPreferences.OnSharedPreferenceChangeListener, InsetListener {

    /**
     * Assigned in onAttach, so it exists before onCreate and every view callback. Reading it
     * before attach throws UninitializedPropertyAccessException. This class does not add it to a
     * layout; it is handed out by getPreviewView.
     */
    lateinit var batteryBarView: BatteryBarView

    /**
     * The "ad" entry of pref_battery_bar must be a SingleAdPreference or the cast throws. Binding
     * is skipped when no AdManager instance exists.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_battery_bar, rootKey)

        // Monetization
        val adPreference = findPreference<Preference>("ad") as SingleAdPreference
        AdManager.instance?.bindAdPreference(adPreference)

        // Android 12 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The !! requires the fullscreen key to exist in the XML; its summary then replaces
            // the one from the XML.
            findPreference<Preference>(getString(R.string.key_battery_bar_show_in_fullscreen))!!
                .setSummary(getString(R.string.android12_fullscreen_info))
        }
    }

    /**
     * Inflates the preview bar with no parent, so its layout params come from whoever adds it. The
     * d_2 task posted with the bar, context and BatteryManager runs no earlier than the end of
     * this method, so it sees the colors, thresholds, height and alignment already set below.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bm = requireContext()
            .getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val bar: BatteryBarView =
            LayoutInflater.from(context).inflate(R.layout.battery_bar, null) as BatteryBarView
        bar.post(d_2(bar, context, bm, 5))
        bar.apply {
            setColorNormal(AppHelpers.getBatteryBarColor(context))
            setColorLow(AppHelpers.getBatteryBarColorLow(context))
            setColorHigh(AppHelpers.getBatteryBarColorHigh(context))
            setValueLow(AppHelpers.getBatteryBarValueLow(context))
            setValueHigh(AppHelpers.getBatteryBarValueHigh(context))
            setUseLowHighColors(AppHelpers.isBatteryBarUseLowHighColors(context))
            setBarHeight(AppHelpers.getBatteryBarHeight(context))
            setBarAlignment(AppHelpers.getBatteryBarAlignment(context))
        }
        batteryBarView = bar
    }

    /**
     * The view model comes from the activity's ViewModelStore, so the same DelegateViewModel
     * survives this fragment being recreated and is shared with anything else in the activity that
     * asks for it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application: Application = requireActivity().application
        val factory = ViewModelFactory(AppHelpers.getAppComponent(application), 7)
        val hostActivity = requireActivity()
        val viewModel = ViewModelProvider(
            hostActivity.viewModelStore,
            factory,
            hostActivity.defaultViewModelCreationExtras
        )[DelegateViewModel::class]

        // Premium unlocks the screen's premium preferences (DispatchLambda kind 12).
        viewModel.delegate.premiumState.asLiveData().distinctUntilChanged()
            .observe(this) { DispatchLambda(12, this).invoke(it) }

        val adManager = AdManager.instance
        if (adManager != null) {
            // The cast throws if the host is not a BaseActivity. The ad manager receives it only
            // when an instance exists.
            adManager.setActivity(activity as BaseActivity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        batteryBarView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so changes saved while the screen is paused are never replayed to
        // either bar.
        val preferences: SharedPreferences = preferenceManager.sharedPreferences!!
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        val preferences: SharedPreferences = preferenceManager.sharedPreferences!!
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun getPreviewView(): View = batteryBarView

    override fun setPreviewChangedCallback(callback: (View?) -> Unit) {
    }

    /**
     * Makes the preview full width and as tall as the saved bar height. The height is read from
     * settings on each call, so reapplying follows height changes.
     */
    override fun apply(
        layoutParams: ViewGroup.LayoutParams,
        context: Context
    ) {
        with(layoutParams) {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = AppHelpers.getBatteryBarHeight(context)
        }
    }

    override fun onInsetsChanged(insetData: InsetData) {
        SliderUtils.applyInsets(listView, insetData)
    }

    /**
     * The new value is reread through AppHelpers rather than taken from prefs. A null key, which
     * newer Android versions send when preferences are cleared, and any unknown key match no
     * branch and have no effect.
     */
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        val context = requireContext()
        when (key) {
            getString(R.string.key_battery_bar_enabled) -> {
                // Only the running bar is toggled; the preview stays as it is.
                BatteryBarController.instance?.setEnabled(AppHelpers.isBatteryBarEnabled(context))
            }
            getString(R.string.key_battery_bar_height) -> {
                // A height change also repositions the running bar, because updateBarPosition
                // receives the new height.
                val newBarHeight = AppHelpers.getBatteryBarHeight(context)
                batteryBarView.setBarHeight(newBarHeight)
                BatteryBarController.instance?.apply {
                    barView?.let {
                        it.setBarHeight(newBarHeight)
                        updateBarPosition(newBarHeight)
                    }
                }
            }
            getString(R.string.key_battery_bar_offset) -> {
                // The offset only affects the running bar, and only when a barView exists. Then
                // barOffsetBase is set and the position is recomputed from the bar's current
                // height; with no bar, the controller never stores the new offset.
                val newOffset = AppHelpers.getBatteryBarOffset(context)
                BatteryBarController.instance?.apply {
                    val offset = newOffset.toFloat()
                    barView?.let {
                        barOffsetBase = offset
                        updateBarPosition(it.height)
                    }
                }
            }
            getString(R.string.key_battery_bar_alignment) -> {
                val newAlignment = AppHelpers.getBatteryBarAlignment(context)
                batteryBarView.setBarAlignment(newAlignment)
                BatteryBarController.instance?.apply {
                    barView?.setBarAlignment(newAlignment)
                }
            }
            // Colors, low and high thresholds and the low/high color switch go to the preview and
            // the running bar alike. barView?. skips the running bar when none exists.
            getString(R.string.key_battery_bar_color) -> {
                val newColor = AppHelpers.getBatteryBarColor(context)
                batteryBarView.setColorNormal(newColor)
                BatteryBarController.instance?.apply {
                    barView?.setColorNormal(newColor)
                }
            }
            getString(R.string.key_battery_bar_color_low) -> {
                val newColor = AppHelpers.getBatteryBarColorLow(context)
                batteryBarView.setColorLow(newColor)
                BatteryBarController.instance?.apply {
                    barView?.setColorLow(newColor)
                }
            }
            getString(R.string.key_battery_bar_color_high) -> {
                val newColor = AppHelpers.getBatteryBarColorHigh(context)
                batteryBarView.setColorHigh(newColor)
                BatteryBarController.instance?.apply {
                    barView?.setColorHigh(newColor)
                }
            }
            getString(R.string.key_battery_bar_use_low_high_colors) -> {
                val newValue = AppHelpers.isBatteryBarUseLowHighColors(context)
                batteryBarView.setUseLowHighColors(newValue)
                BatteryBarController.instance?.apply {
                    barView?.setUseLowHighColors(newValue)
                }
            }
            getString(R.string.key_battery_bar_value_low) -> {
                val newValue = AppHelpers.getBatteryBarValueLow(context)
                batteryBarView.setValueLow(newValue)
                BatteryBarController.instance?.apply {
                    barView?.setValueLow(newValue)
                }
            }
            getString(R.string.key_battery_bar_value_high) -> {
                val newValue = AppHelpers.getBatteryBarValueHigh(context)
                batteryBarView.setValueHigh(newValue)
                BatteryBarController.instance?.apply {
                    barView?.setValueHigh(newValue)
                }
            }
            getString(R.string.key_battery_bar_charging_animate) -> {
                val newValue = AppHelpers.isBatteryBarChargingAnimated(context)
                // The preview and the running bar get different first arguments to setShimmering.
                // The running bar shimmers only while the battery monitor reports charging; for
                // example, animation on and not charging gives setShimmering(-1, false). The
                // setting is stored in the controller's showWhenLow field.
                batteryBarView.setShimmering(3, newValue)
                BatteryBarController.instance?.apply {
                    showWhenLow = newValue
                    if (newValue && batteryMonitor?.isCharging() == true) {
                        barView?.setShimmering(-1, newValue)
                    } else {
                        barView?.setShimmering(-1, false)
                    }
                }
            }
            getString(R.string.key_battery_bar_show_in_fullscreen) -> {
                BatteryBarController.instance?.apply {
                    // The setting is only stored in the controller's showWhenCharging field;
                    // neither bar is updated here.
                    showWhenCharging = AppHelpers.isBatteryBarShownInFullscreen(context)
                }
            }
        }
    }

    /**
     * Returns a new empty list on each call, so this screen offers no tips.
     */
    override fun getDropdownTips(): LinkedList<TipItem> = LinkedList()

    /**
     * Restores every setting on this screen to its resource default except the enabled switch,
     * which is left as it is. The range preference writes the low and high defaults in one call.
     * Each findPreference cast throws if its key is missing. The list and switch setters persist
     * their values, so the change listener applies them to the bars while it is registered.
     */
    override fun onAction() {
        val context: Context = requireContext()
        AdvancedSliderPreference.updateValue(
            findPreference<Preference>(getString(R.string.key_battery_bar_height)) as AdvancedSliderPreference,
            resources.getInteger(R.integer.default_battery_bar_height).toFloat()
        )
        AdvancedSliderPreference.updateValue(
            findPreference<Preference>(getString(R.string.key_battery_bar_offset)) as AdvancedSliderPreference,
            resources.getInteger(R.integer.default_battery_bar_offset).toFloat()
        )
        (findPreference<Preference>(getString(R.string.key_battery_bar_alignment)) as ListPreference)
            .setValue(getString(R.string.default_battery_bar_alignment))
        (findPreference<Preference>(getString(R.string.key_battery_bar_charging_animate)) as SwitchPreferenceCompat)
            .setChecked(resources.getBoolean(R.bool.default_battery_bar_charging_animate))
        (findPreference<Preference>(getString(R.string.key_battery_bar_color)) as ColorPreferenceCompat)
            .saveValue(context.getColor(R.color.default_battery_bar_color))
        (findPreference<Preference>(getString(R.string.key_battery_bar_show_in_fullscreen)) as SwitchPreferenceCompat)
            .setChecked(resources.getBoolean(R.bool.default_battery_bar_show_in_fullscreen))
        (findPreference<Preference>(getString(R.string.key_battery_bar_use_low_high_colors)) as SwitchPreferenceCompat)
            .setChecked(resources.getBoolean(R.bool.default_battery_bar_use_low_high_colors))
        (findPreference<Preference>(getString(R.string.key_battery_bar_range_preference)) as RangePreference).saveValues(
            context.resources.getInteger(R.integer.default_battery_bar_value_low),
            context.resources.getInteger(R.integer.default_battery_bar_value_high)
        )
        (findPreference<Preference>(getString(R.string.key_battery_bar_color_low)) as ColorPreferenceCompat)
            .saveValue(context.getColor(R.color.default_battery_bar_color_low))
        (findPreference<Preference>(getString(R.string.key_battery_bar_color_high)) as ColorPreferenceCompat)
            .saveValue(context.getColor(R.color.default_battery_bar_color_high))
    }
}
