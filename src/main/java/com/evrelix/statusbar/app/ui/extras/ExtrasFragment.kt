/*
 * A preference screen whose changes are pushed at once into whichever running components exist.
 * onResume registers it as a listener on the fragment's shared preferences, and onPause removes
 * it. Changes therefore only propagate while the screen is in the foreground. For each handled
 * key, the value is read again with its resource default as the fallback. It is then written to
 * the current singleton instances, and any instance that is null is skipped. onAction resets five
 * preferences to their defaults. Checking a switch stores its value, so the listener forwards
 * every reset switch whose value changed.
 */
package com.evrelix.statusbar.app.ui.extras

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.dialog.ActionCallback
import com.google.android.gms.internal.measurement.f5_2
import com.evrelix.preferences.AdvancedSliderPreference
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.MyAccessibilityService
import app.slider.InsetData
import app.slider.InsetListener
import app.slider.NumberFormatUtils
import app.slider.SliderUtils
import app.analytics.internal.AppLogger
import app.statusbar.sheet.StatusBarOverlay
import app.text.TextBuilder
import appearance.ActiveSession

class ExtrasFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener, ActionCallback, InsetListener {

    /**
     * Window insets are applied to the preference list through SliderUtils.
     */
    override fun onInsetsChanged(data: InsetData) {
        SliderUtils.applyInsets(listView, data)
    }

    /**
     * Each findPreference uses !!, so this throws if pref_extras lacks any of these keys.
     */
    override fun onAction() {
        AdvancedSliderPreference.updateValue(
            findPreference<AdvancedSliderPreference>(getString(R.string.key_side_padding))!!,
            resources.getInteger(R.integer.default_side_padding).toFloat())
        findPreference<SwitchPreferenceCompat>(getString(R.string.key_qs_tap_vibrate))!!
            .isChecked = resources.getBoolean(R.bool.default_qs_tap_vibrate)
        findPreference<SwitchPreferenceCompat>(getString(R.string.key_smooth_brightness))!!
            .isChecked = resources.getBoolean(R.bool.default_smooth_brightness)
        findPreference<SwitchPreferenceCompat>(getString(R.string.key_allow_changing_auto_brightness))!!
            .isChecked = resources.getBoolean(R.bool.default_allow_changing_auto_brightness)
        findPreference<SwitchPreferenceCompat>(getString(R.string.key_notch_compatibility))!!
            .isChecked = resources.getBoolean(R.bool.default_notch_compatibility)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_extras, rootKey)
    }

    /**
     * This unregister pairs with the register in onResume. Without it, the fragment would keep
     * getting callbacks after it leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * A null key matches no branch, so nothing is updated.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        val context = requireContext()
        when (key) {
            getString(R.string.key_side_padding) -> {
                // The value is read from TextBuilder's preferences rather than the
                // sharedPreferences parameter, falling back to default_side_padding. It is then
                // passed through f5_2.g before any view receives it.
                val padding = TextBuilder.getPrefs(context, 0).getInt(
                    context.getString(R.string.key_side_padding),
                    context.resources.getInteger(R.integer.default_side_padding))
                val sidePadding = f5_2.g(context, padding)

                // The overlay, each controller and each bar view may be absent. Each one is
                // updated only when it is non-null, and the other updates still run.
                StatusBarOverlay.instance?.let { so ->
                    so.notificationController?.let { it.barView?.setSidePadding(sidePadding) }
                    so.gestureController?.let { it.statusBar?.setSidePadding(sidePadding) }
                    so.statusBarController?.let { it.sidePadding = sidePadding }
                }
            }
            getString(R.string.key_qs_tap_vibrate) -> {
                // Only a running service instance gets the new haptic setting. With no instance,
                // nothing is updated.
                MyAccessibilityService.instance?.let {
                    it.hapticOnSwitchClick =
                            NumberFormatUtils.getBooleanPref(context, R.bool.default_qs_tap_vibrate,
                                    TextBuilder.getPrefs(context, 0),
                                    context.getString(R.string.key_qs_tap_vibrate))
                }
            }
            getString(R.string.key_smooth_brightness) -> {
                AppLogger.instance?.let {
                    it.gammaCorrected = NumberFormatUtils.getBooleanPref(context, R.bool.default_smooth_brightness,
                            TextBuilder.getPrefs(context, 0),
                            context.getString(R.string.key_smooth_brightness))
                }
            }
            getString(R.string.key_allow_changing_auto_brightness) -> {
                AppLogger.instance?.let {
                    it.automatic = NumberFormatUtils.getBooleanPref(context,
                            R.bool.default_allow_changing_auto_brightness,
                            TextBuilder.getPrefs(context, 0),
                            context.getString(R.string.key_allow_changing_auto_brightness))
                }
            }
            getString(R.string.key_notch_compatibility) -> {
                // The same value goes to the session and to the gesture controller.
                val notched =
                        NumberFormatUtils.getBooleanPref(context, R.bool.default_notch_compatibility,
                                TextBuilder.getPrefs(context, 0),
                                context.getString(R.string.key_notch_compatibility))

                ActiveSession.instance?.let { it.notchCompatibility = notched }
                StatusBarOverlay.instance?.let { it.gestureController?.let { sb ->
                    sb.notchCompatibility = notched
                    // The flag is set first, so onCutoutChanged runs with the new setting. The
                    // cutout it receives may be null when notificationHub is absent.
                    sb.onCutoutChanged(sb.notificationHub?.cutout)
                } }
            }
        }
    }
}
