/*
 * Preference screen for the on-screen indicators, with two IndicatorView previews built in
 * onAttach. While the fragment is resumed, preference changes recolour or restyle those previews
 * and the live MainIndicator view, and switch MainIndicator or SliderIndicator. onCreate observes
 * premium state from a shared PageViewModel and opens StylePreviewActivity for the style
 * preference. The picked style is saved to the style key and replayed through
 * onSharedPreferenceChanged, and onAction does the same when restoring defaults. The previews are
 * lateinit, so every colour and style branch needs onAttach to have run first.
 */
package evvivan

import ads.AdManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.settings.AppHelpers
import app.tasks.DispatchLambda
import base.BaseActivity
import bindings.IndicatorBinding
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.measurement.k4_2
import com.jaredrummler.android.colorpicker.ColorPreferenceCompat
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.preference.SingleAdPreference
import com.evrelix.statusbar.service.ui.indicator.IndicatorView
import app.slider.InsetData
import app.slider.InsetListener
import app.slider.NumberFormatUtils
import app.slider.SliderUtils
import app.slider.SliderType
import app.adview.AdHelper
import app.indicator.IndicatorStyle
import app.pages.PageViewModel
import app.overlay.MainIndicator
import app.overlay.SliderIndicator
import app.text.TextBuilder
import com.evrelix.statusbar.app.ui.preview.PreviewActivity
import com.evrelix.statusbar.app.ui.preview.style.StylePreviewActivity
import preview.PreviewStyleInterface
import preview.PreviewType
import ui.tips.TipItem
import app.actions.ViewModelFactory
import java.util.LinkedList

class EvviVanFragment : PreferenceFragmentCompat(), PreviewStyleInterface,
    SharedPreferences.OnSharedPreferenceChangeListener, InsetListener {

    /**
     * Root of the inflated indicators layout, returned as the preview view; assigned in onAttach.
     */
    lateinit var indicatorsView: LinearLayout
    lateinit var indicatorMain: IndicatorView
    lateinit var indicatorToggle: IndicatorView

    lateinit var stylePref: Preference

    /**
     * The preview wraps its content in both directions.
     */
    override fun apply(params: ViewGroup.LayoutParams, context: Context) {
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Pads the preference list by the new insets.
     */
    override fun onInsetsChanged(newInserts: InsetData) = SliderUtils.applyInsets(listView, newInserts)

    /**
     * Always returns an empty list, so this screen offers no tips.
     */
    override fun getDropdownTips(): LinkedList<TipItem> {
        return LinkedList<TipItem>()
    }

    /**
     * Restores defaults. The style is written straight to preferences and then passed to
     * onSharedPreferenceChanged by hand, so previews and summary update whether or not the
     * registered listener fires. Colours and switches are reset through their preferences' own
     * setters.
     */
    override fun onAction() {
        val ctx = requireContext()
        val prefs = NumberFormatUtils.getPreferences(ctx, ctx, 0)

        val defStyle = getString(R.string.default_indicator_style)
        prefs.edit()
            .putString(getString(R.string.key_indicator_style), defStyle)
            .apply()
        onSharedPreferenceChanged(prefs, getString(R.string.key_indicator_style))

        (findPreference<Preference>(getString(R.string.key_indicator_background_color)) as ColorPreferenceCompat)
            .saveValue(
                ctx.getColor(R.color.default_indicator_background_color)
            )

        (findPreference<Preference>(getString(R.string.key_indicator_accent_color)) as ColorPreferenceCompat)
            .saveValue(
                ctx.getColor(R.color.default_indicator_accent_color)
            )

        (findPreference<Preference>(getString(R.string.key_show_indicator_main)) as SwitchPreferenceCompat)
            .setChecked(resources.getBoolean(R.bool.default_show_indicator_main))

        (findPreference<Preference>(getString(R.string.key_show_indicator_toggle)) as SwitchPreferenceCompat)
            .setChecked(resources.getBoolean(R.bool.default_show_indicator_toggle))
    }

    override fun getPreviewView(): View = indicatorsView

    override fun setPreviewChangedCallback(callback: (View?) -> Unit) {
    }

    /**
     * The "ad" preference is bound only when an AdManager instance exists; the cast throws if the
     * layout lacks that key.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_indicator, rootKey)

        (findPreference<Preference>("ad") as SingleAdPreference)
            .apply {
                AdManager.instance?.bindAdPreference(this)
            }
    }

    @SuppressLint("InflateParams")
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val view = layoutInflater.inflate(R.layout.indicators, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.indicator_main
        val mainView = ViewBindings.findChildViewById<View>(view, R.id.indicator_main)
        if (mainView != null) {
            val mainBinding = IndicatorBinding.bind(mainView)
            val toggleView = ViewBindings.findChildViewById<View>(view, R.id.indicator_setting_toggle)
            if (toggleView != null) {
                val toggleBinding = IndicatorBinding.bind(toggleView)
                missingId = R.id.textView2
                if (ViewBindings.findChildViewById<View>(view, R.id.textView2) as TextView? != null) {
                    missingId = R.id.textView4
                    if (ViewBindings.findChildViewById<View>(view, R.id.textView4) as TextView? != null) {
                        indicatorsView = view as LinearLayout
                        indicatorMain =
                            (mainBinding.indicator as IndicatorView).apply {
                                setBackgroundColor(AdHelper.getBackgroundColor(context))
                                setAccentColor(AdHelper.getAccentColor(context))

                                setIndicatorIcon(SliderType.BRIGHTNESS, 100)
                                setText("100%")
                                setIndicatorStyle(k4_2.d(
                                    context,
                                    AdHelper.getIndicatorStyle(context)
                                ))
                            }
                        indicatorToggle =
                            (toggleBinding.indicator as IndicatorView).apply {
                                setBackgroundColor(AdHelper.getBackgroundColor(context))
                                setAccentColor(AdHelper.getAccentColor(context))

                                setIcon(R.drawable.ic_rotate_auto)
                                // The toggle preview keeps CIRCLE; the style branch of
                                // onSharedPreferenceChanged restyles only the main preview.
                                setIndicatorStyle(IndicatorStyle.CIRCLE)
                                setIconSize(resources.getDimension(R.dimen.toggle_indicator_icon_size).toInt())
                            }
                        return
                    }
                }
            } else {
                missingId = R.id.indicator_setting_toggle
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = requireActivity().application
        val factory = ViewModelFactory(AppHelpers.getAppComponent(application), 1)
        val fragmentActivity = requireActivity()
        val viewModelLoader = ViewModelProvider(
            fragmentActivity.viewModelStore,
            factory,
            fragmentActivity.defaultViewModelCreationExtras
        )
        val modelClass = PageViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName != null) {
            val viewModel = viewModelLoader.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                modelClass
            )

            // Premium unlocks the screen's premium preferences (DispatchLambda kind 3).
            viewModel.repository.premiumState.asLiveData().distinctUntilChanged()
                .observe(this) { DispatchLambda(3, this).invoke(it) }

            val adManager = AdManager.instance
            if (adManager != null) {
                // The cast requires the host activity to be a BaseActivity.
                adManager.setActivity(activity as BaseActivity)
            }

            stylePref = (findPreference<Preference>(getString(R.string.key_indicator_style)) as Preference).apply {
                // The style is picked in StylePreviewActivity; its result (request code 1) is
                // handled in onActivityResult.
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    startActivityForResult(
                        Intent(requireContext(), StylePreviewActivity::class.java)
                            .putExtra(PreviewActivity.EXTRA_STYLE, PreviewType.INDICATOR),
                        1
                    )
                    true
                }
            }
            // Fills the summary now; afterwards it is refreshed only when the style key changes.
            updateStyleSummary()
            return
        }
        throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    }

    /**
     * Releases both previews built in onAttach.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        indicatorMain.onDestroy()
        indicatorToggle.onDestroy()
    }

    /**
     * Preference changes reach this listener only between onResume and onPause.
     */
    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences!!
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences!!
            .registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Only request code 1, the style picker, is handled, and a null data intent leaves the style
     * as it is. If the extra_selected_style extra is missing, putString with null removes the key.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1 -> {
                if (data != null) {

                    val ctx = requireContext()
                    val prefs = NumberFormatUtils.getPreferences(ctx, ctx, 0)

                    val style = data.getStringExtra("extra_selected_style")
                    prefs.edit()
                        .putString(getString(R.string.key_indicator_style), style)
                        .apply()
                    onSharedPreferenceChanged(prefs, getString(R.string.key_indicator_style))
                }
            }
        }
    }

    /**
     * Colour keys repaint the live MainIndicator view, if there is one, and both previews. Show
     * keys re-read their flag from TextBuilder's preferences, falling back to the resource
     * default. The style key restyles the live view and the main preview and refreshes the
     * summary. Other keys and null do nothing.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        val ctx = requireContext()
        when (key) {
            getString(R.string.key_indicator_background_color) -> {
                val mainColor = AdHelper.getBackgroundColor(ctx)
                MainIndicator.instance?.indicatorView?.setBackgroundColor(mainColor)
                indicatorMain.setBackgroundColor(mainColor)
                indicatorToggle.setBackgroundColor(mainColor)
            }
            getString(R.string.key_indicator_accent_color) -> {
                val secondaryColor = AdHelper.getAccentColor(ctx)
                MainIndicator.instance?.indicatorView?.setAccentColor(secondaryColor)
                indicatorMain.setAccentColor(secondaryColor)
                indicatorToggle.setAccentColor(secondaryColor)
            }
            getString(R.string.key_show_indicator_main) -> {
                MainIndicator.instance?.apply {
                    showIndicator = NumberFormatUtils.getBoolean(
                        ctx,
                        R.bool.default_show_indicator_main,
                        TextBuilder.getPrefs(ctx, 0),
                        ctx.getString(R.string.key_show_indicator_main)
                    )
                    // Turning the indicator on calls createView; turning it off only clears
                    // container and indicatorView.
                    if (showIndicator) createView()
                    else {
                        container = null
                        indicatorView = null
                    }
                }
            }
            getString(R.string.key_show_indicator_toggle) -> {
                SliderIndicator.instance?.apply {
                    enabled = NumberFormatUtils.getBoolean(
                        ctx,
                        R.bool.default_show_indicator_toggle,
                        TextBuilder.getPrefs(ctx, 0),
                        ctx.getString(R.string.key_show_indicator_toggle)
                    )
                }
            }
            getString(R.string.key_indicator_style) -> {
                val style = k4_2.d(ctx, AdHelper.getIndicatorStyle(ctx))
                MainIndicator.instance?.indicatorView?.setIndicatorStyle(style)
                indicatorMain.setIndicatorStyle(style)
                updateStyleSummary()
            }
        }
    }

    /**
     * Matches the saved style against the key of each item returned by k4_2.u and shows that
     * item's title; an unmatched style gives an empty summary.
     */
    fun updateStyleSummary() {
        val styleKey = AdHelper.getIndicatorStyle(requireContext())
        stylePref.setSummary(
            k4_2.u(requireContext()).firstOrNull { styleKey == it.key }.let { if (it == null) "" else it.title }
        )
    }
}
