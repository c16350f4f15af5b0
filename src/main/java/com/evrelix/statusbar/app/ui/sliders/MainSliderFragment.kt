/*
 * Backs the main slider preference screen built from R.xml.pref_main_slider and shares
 * SectionViewModel with its host activity. Premium state from the view model's repository is
 * observed for the fragment's lifetime. Preference changes are only listened for between onResume
 * and onPause, and a change to the auto-change switch is copied into the running
 * GestureController. onAction resets that switch to its resource default.
 */
package com.evrelix.statusbar.app.ui.sliders

import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.dialog.ActionCallback
import com.evrelix.statusbar.R
import app.slider.NumberFormatUtils
import app.slider.InsetData
import app.slider.InsetListener
import app.slider.SliderUtils
import app.gesture.GestureController
import app.tasks.DispatchLambda
import app.sections.SectionViewModel
import app.text.TextBuilder

class MainSliderFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener, ActionCallback, InsetListener {

    /**
     * This is resolved from the activity's ViewModel store, so it is the same instance the host
     * activity creates.
     */
    private val viewModel: SectionViewModel by activityViewModels()

    override fun onInsetsChanged(insets: InsetData) {
        SliderUtils.applyInsets(listView, insets)
    }

    /**
     * The !! throws if the preference XML lacks this key. Setting isChecked persists the value,
     * which reaches onSharedPreferenceChanged while the fragment is resumed.
     */
    override fun onAction() {
        findPreference<SwitchPreferenceCompat>(
            getString(R.string.key_auto_change_main_slider)
        )!!.apply {
            isChecked = resources.getBoolean(R.bool.default_auto_change_main_slider)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_main_slider, rootKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is the lifecycle owner here, so updates arrive only while it is started,
        // and the observer is dropped when the fragment is destroyed.
        viewModel.repository
            .premiumState
            .asLiveData()
            .observe(this,
                Observer {
                    // Premium unlocks the screen's premium preferences (DispatchLambda kind 7).
                    DispatchLambda(7, this).invoke(it)
                }
            )
    }

    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Any other key, including a null key, falls through without action.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        val context = requireContext()
        when (key) {
            getString(R.string.key_auto_change_main_slider) -> {
                // This is a no-op when no GestureController instance exists; the value is read
                // from TextBuilder.getPrefs(context, 0), not from the sharedPreferences argument.
                GestureController.instance?.autoChangeMainSlider =
                    NumberFormatUtils.getBooleanPref(
                        context,
                        R.bool.default_auto_change_main_slider,
                        TextBuilder.getPrefs(context, 0),
                        context.getString(R.string.key_auto_change_main_slider),
                    )
            }
        }
    }

}
