package evvivan

import adholder.AdManagerHolder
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
import androidx.lifecycle.r0_2
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.settings.AppHelpers
import base.BaseActivity
import bindings.IndicatorBinding
import bindingviews.BindingViews
import callbacks.ObserverCallback
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.firebase.crashlytics.b_2
import com.jaredrummler.android.colorpicker.ColorPreferenceCompat
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.preference.SingleAdPreference
import com.evrelix.statusbar.service.ui.indicator.IndicatorView
import app.slider.InsetData
import app.slider.InsetListener
import common.PrefHelper
import app.slider.SliderType
import common.adjustForInset
import failures.Failures
import indicatorprefs.IndicatorPrefs
import app.indicator.IndicatorStyle
import lifecycleloader.ViewModelLoader
import app.lottie.MultiTypeHolder
import app.overlay.MainIndicator
import app.overlay.SliderIndicator
import prefui.BasePreferenceFragment
import preview.PreviewHost
import storage.SharedPrefs
import validation.Validation
import app.actions.FunctionObserver
import app.actions.ViewModelFactory
import java.util.LinkedList

class EvviVanFragment : BasePreferenceFragment(), PreviewHost,
    SharedPreferences.OnSharedPreferenceChangeListener, InsetListener {

    lateinit var indicatorsView: LinearLayout
    lateinit var indicatorMain: IndicatorView
    lateinit var indicatorToggle: IndicatorView

    lateinit var stylePref: Preference

    /**
     * The preview keeps its natural size instead of filling the parent.
     */
    override fun applyPreviewLayoutParams(params: ViewGroup.LayoutParams, context: Context) {
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onInsetsChanged(newInserts: InsetData) = listView.adjustForInset(newInserts)

    override fun getExtraPreferences(): LinkedList<Preference> {
        return LinkedList<Preference>()
    }

    override fun resetToDefaults() {
        val ctx = requireContext()
        // Only the style is written directly; colors and switches are reset through their
        // preferences below.
        val prefs = PrefHelper.getPreferences(ctx, ctx, 0)

        val defStyle = getString(R.string.default_indicator_style)
        prefs.edit()
            .putString(getString(R.string.key_indicator_style), defStyle)
            .apply()
        // Called by hand so the previews and summary follow the reset even while the listener is
        // unregistered.
        onSharedPreferenceChanged(prefs, getString(R.string.key_indicator_style))

        (findPref(getString(R.string.key_indicator_background_color)) as ColorPreferenceCompat)
            .N(
                ctx.getColor(R.color.default_indicator_background_color)
            )

        (findPref(getString(R.string.key_indicator_accent_color)) as ColorPreferenceCompat)
            .N(
                ctx.getColor(R.color.default_indicator_accent_color)
            )

        (findPref(getString(R.string.key_show_indicator_main)) as SwitchPreferenceCompat)
            .L(resources.getBoolean(R.bool.default_show_indicator_main))

        (findPref(getString(R.string.key_show_indicator_toggle)) as SwitchPreferenceCompat)
            .L(resources.getBoolean(R.bool.default_show_indicator_toggle))
    }

    override fun getPreviewView(): View = indicatorsView

    override fun bindHolder(holder: MultiTypeHolder) {
    }

    override fun onCreatePrefs(rootKey: String?) {
        setPrefsFromResource(R.xml.pref_indicator, rootKey)

        (findPref("ad") as SingleAdPreference)
            .apply {
                (a4_2.p().adManager as AdManager)
                    .bindAdPreference(this)
            }
    }

    @SuppressLint("InflateParams")
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Inflated without a parent because the view is a preview that is attached elsewhere.
        val view = layoutInflater.inflate(R.layout.indicators, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.indicator_main
        val mainView = BindingViews.findChildViewById(view, R.id.indicator_main)
        if (mainView != null) {
            val mainBinding = IndicatorBinding.bind(mainView)
            val toggleView = BindingViews.findChildViewById(view, R.id.indicator_setting_toggle)
            if (toggleView != null) {
                val toggleBinding = IndicatorBinding.bind(toggleView)
                missingId = R.id.textView2
                if (BindingViews.findChildViewById(view, R.id.textView2) as TextView? != null) {
                    missingId = R.id.textView4
                    if (BindingViews.findChildViewById(view, R.id.textView4) as TextView? != null) {
                        indicatorsView = view as LinearLayout
                        indicatorMain =
                            (mainBinding.indicator as IndicatorView).apply {
                                setBackgroundColor(IndicatorPrefs.getBackgroundColor(context))
                                setAccentColor(IndicatorPrefs.getAccentColor(context))

                                // The main preview always shows a fixed 100% brightness sample.
                                setValue(SliderType.BRIGHTNESS, 100)
                                setText("100%")
                                setIndicatorStyle(k4_2.d(
                                    context,
                                    IndicatorPrefs.getIndicatorStyleKey(context)
                                ))
                            }
                        indicatorToggle =
                            (toggleBinding.indicator as IndicatorView).apply {
                                setBackgroundColor(IndicatorPrefs.getBackgroundColor(context))
                                setAccentColor(IndicatorPrefs.getAccentColor(context))

                                setIcon(R.drawable.ic_rotate_auto)
                                // The toggle preview is always a circle, so style changes apply
                                // only to the main preview.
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
        // Reached whenever any required child is missing; onAttach returns early only when all
        // four are found.
        Failures.nullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = requireActivity().application
        val factory = ViewModelFactory(AppHelpers.getContainer(application), 1)
        val fragmentActivity = requireActivity()
        // Uses the activity's store, so the view model is shared with the activity and other
        // fragments of it.
        val viewModelLoader = ViewModelLoader(
            fragmentActivity.viewModelStore,
            factory,
            fragmentActivity.defaultViewModelCreationExtras
        )
        val modelClass = BillingViewModel::class
        val qualifiedName = modelClass.qualifiedName
        // qualifiedName is null for local and anonymous classes, which therefore cannot be keyed
        // here.
        if (qualifiedName != null) {
            // This key format matches ViewModelProvider's default key, so the same instance is
            // returned as from a plain get(modelClass).
            val viewModel = viewModelLoader.get(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as BillingViewModel

            r0_2.a(viewModel.repository.getBillingLiveData())
                .d(this, FunctionObserver(ObserverCallback(3, this), 1))

            val holder = AdManagerHolder.instance
            if (holder != null) {
                val adManager = holder.adManager as AdManager?
                if (adManager != null) {
                    adManager.registerActivity(activity as BaseActivity)
                }
            }

            stylePref = (findPref(getString(R.string.key_indicator_style)) as Preference).apply {
                w = b_2(6, this@EvviVanFragment)
            }
            updateStyleSummary()
            return
        }
        Validation.illegalArgument("Local and anonymous classes can not be ViewModels")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        indicatorMain.onDestroy()
        indicatorToggle.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The listener is active only between onResume and onPause.
        preferenceManager.d()
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.d()
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 carries the chosen style in "extra_selected_style"; other codes are
        // ignored.
        when (requestCode) {
            1 -> {
                if (data != null) {

                    val ctx = requireContext()
                    val prefs = PrefHelper.getPreferences(ctx, ctx, 0)

                    val style = data.getStringExtra("extra_selected_style")
                    prefs.edit()
                        .putString(getString(R.string.key_indicator_style), style)
                        .apply()
                    // onActivityResult runs before onResume, while the listener is unregistered,
                    // so the change is applied by hand.
                    onSharedPreferenceChanged(prefs, getString(R.string.key_indicator_style))
                }
            }
        }
    }

    /**
     * A null key matches no branch. The running overlay is updated only when
     * MainIndicator.instance exists.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        val ctx = requireContext()
        when (key) {
            getString(R.string.key_indicator_background_color) -> {
                val mainColor = IndicatorPrefs.getBackgroundColor(ctx)
                MainIndicator.instance?.evviVan?.setBackgroundColor(mainColor)
                indicatorMain.setBackgroundColor(mainColor)
                indicatorToggle.setBackgroundColor(mainColor)
            }
            getString(R.string.key_indicator_accent_color) -> {
                val secondaryColor = IndicatorPrefs.getAccentColor(ctx)
                MainIndicator.instance?.evviVan?.setAccentColor(secondaryColor)
                indicatorMain.setAccentColor(secondaryColor)
                indicatorToggle.setAccentColor(secondaryColor)
            }
            getString(R.string.key_show_indicator_main) -> {
                MainIndicator.instance?.apply {
                    isChanged = PrefHelper.getBoolean(
                        ctx,
                        R.bool.default_show_indicator_main,
                        SharedPrefs.open(ctx, 0),
                        ctx.getString(R.string.key_show_indicator_main)
                    )
                    // Enabling recreates the overlay; disabling drops its window manager and
                    // settings references.
                    if (isChanged) create()
                    else {
                        windowManager = null
                        evviVan = null
                    }
                }
            }
            getString(R.string.key_show_indicator_toggle) -> {
                SliderIndicator.instance?.apply {
                    // Only the flag is updated; the slider overlay is not recreated here.
                    isChanged = PrefHelper.getBoolean(
                        ctx,
                        R.bool.default_show_indicator_toggle,
                        SharedPrefs.open(ctx, 0),
                        ctx.getString(R.string.key_show_indicator_toggle)
                    )
                }
            }
            getString(R.string.key_indicator_style) -> {
                val style = k4_2.d(ctx, IndicatorPrefs.getIndicatorStyleKey(ctx))
                MainIndicator.instance?.evviVan?.setIndicatorStyle(style)
                indicatorMain.setIndicatorStyle(style)
                updateStyleSummary()
            }
        }
    }

    fun updateStyleSummary() {
        val styleKey = IndicatorPrefs.getIndicatorStyleKey(requireContext())
        // The summary is empty when the stored key matches no known style.
        stylePref.G(
            k4_2.u(requireContext()).firstOrNull { styleKey == it.id }.let { if (it == null) "" else it.nameId }
        )
    }
}
