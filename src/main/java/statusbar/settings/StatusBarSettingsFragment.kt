/*
 * Drives a status bar customisation screen built from a preference XML, keeping a live preview
 * controller and the running overlay's gesture controller in step with each stored setting.
 * Changes arrive through onSharedPreferenceChanged, which is registered only between onResume and
 * onPause, so any path that changes settings while the listener is off calls it directly.
 * Permission-gated switches (phone state, Bluetooth, dual SIM, notification listener) are flipped
 * back off and a system request is started, then synced again in onActivityResult or
 * onRequestPermissionsResult by their request codes. setSwitchValue and setSwitchCheckedQuietly
 * detach the listener around their own writes so that those writes do not re-enter the handler.
 */
package statusbar.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.telephony.SubscriptionManager
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import com.evrelix.statusbar.app.ui.preview.PreviewActivity
import com.evrelix.statusbar.app.ui.preview.style.StylePreviewActivity
import com.evrelix.statusbar.app.ui.statusbar.coloring.StatusBarColoringActivity
import preview.PreviewType
import androidx.preference.MultiSelectListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import ads.AdManager
import app.billing.MultiPurposeHolder
import app.billing.override.ActionButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.motion.PathMotion
import app.text.TextBuilder
import preview.PreviewStyleInterface
import ui.tips.TipItem
import app.repo.StatusBarUtils
import app.statusbar.StatusBarController
import app.statusbar.sheet.StatusBarOverlay
import app.view.ControllerConfig
import app.audio2.SimStateMonitor
import app.common.NotificationIconLoader
import app.slider.FeatureToggle
import app.slider.InsetData
import app.slider.InsetListener
import app.slider.NumberFormatUtils
import app.slider.SliderUtils
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrelix.preferences.AdvancedSliderPreference
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.preference.SingleAdPreference
import com.evrelix.statusbar.extensions.BoldSwitchPreference
import com.evrelix.statusbar.service.MyNotificationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.LinkedList

/**
 * Preference screen that acts as its own SharedPreferences listener, inset listener and preview
 * source. onCreate builds the preview controller and wires the click handlers, and
 * onCreatePreferences must already have inflated the XML by then. Every other method assumes both
 * have run, because they call findPreference with `!!` and touch statusBarManager.
 */
class StatusBarSettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener, InsetListener,
    PreviewStyleInterface {

    /**
     * Preview controller built in onCreate. It gets the same style, item and clock updates as the
     * overlay's gesture controller, and onDestroyView destroys it.
     */
    lateinit var statusBarManager: StatusBarController
    /**
     * Returns null until onCreate has assigned the controller, so callers asking too early get no
     * view instead of an uninitialised-property exception.
     */
    override fun getPreviewView(): View? =
        if (!::statusBarManager.isInitialized) null else statusBarManager.statusBar
    var presenter: MultiPurposeHolder? = null
    /**
     * Set in onCreate before updateStyleSummary first runs; that method writes this preference's
     * summary, so it must not be called before the assignment.
     */
    lateinit var stylePref: Preference

    /**
     * Scoped to the hosting activity, so the billing state observed in onCreate is shared with
     * anything else the activity hosts.
     */
    val viewModel by activityViewModels<StatusBarViewModel>()


    /**
     * Insets are applied only while the list view exists; before the view is created, or after it
     * is destroyed, the call does nothing.
     */
    override fun onInsetsChanged(insets: InsetData) {
        listView?.let { SliderUtils.applyInsets(it, insets) } ?: return
    }

    override fun setPreviewChangedCallback(callback: (View?) -> Unit) {

    }

    /**
     * A new empty list on each call, so this screen offers no tips.
     */
    override fun getDropdownTips() = LinkedList<TipItem>()

    /**
     * Resets the screen's settings to resource defaults. Each preference setter persists its
     * value, so while the listener is registered each change also runs through
     * onSharedPreferenceChanged. The item layout is then rewritten and pushed to both controllers.
     */
    override fun onAction() {
        val context = requireContext()

        // The default icon array is turned into a set, so any duplicate entries in the resource
        // collapse into one.
        findPreference<MultiSelectListPreference>(getString(R.string.key_status_bar_system_icons))!!.values =
            resources.getStringArray(R.array.status_bar_system_icons_default).toSet()
        findPreference<SwitchPreferenceCompat>(getString(R.string.key_status_bar_custom_always_replace))!!.isChecked =
            resources.getBoolean(R.bool.default_status_bar_custom_always_replace)
        findPreference<SwitchPreferenceCompat>(getString(R.string.key_dual_sim_support))!!.isChecked =
            resources.getBoolean(R.bool.default_dual_sim_support)
        findPreference<SwitchPreferenceCompat>(getString(R.string.key_use_24hr_clock))!!.isChecked =
            resources.getBoolean(R.bool.default_use_24hr_clock)
        // The height slider goes through updateValue rather than a plain setter, with the int from
        // f5_2.p widened to Float to match its value type.
        AdvancedSliderPreference.updateValue(
            findPreference<AdvancedSliderPreference>(getString(R.string.key_status_bar_height))!!,
            f5_2.p(context).toFloat()
        )

        // The style is written straight into the default preferences rather than through a
        // preference widget, so nothing else reports the change.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences.edit()
            .putString(getString(R.string.key_status_bar_style), getString(R.string.default_status_bar_style))
            .apply()
        // Called directly so the preview, overlay and summary pick up the default style even if
        // the listener is not registered at this point.
        onSharedPreferenceChanged(sharedPreferences, getString(R.string.key_status_bar_style))

        // Restore the default item layout
        a4_2.K(a4_2.e(listOf("status_bar_item_time", "status_bar_item_notifications")), context)
        a4_2.I(a4_2.e(emptyList<String>()), context)
        a4_2.L(a4_2.e(listOf("status_bar_item_system_icons")), context)
        a4_2.J(a4_2.e(emptyList<String>()), context)

        // The four results go, in the same order, to the preview and, when an overlay exists, to
        // its gesture controller, so both show the same arrangement.
        val firstItems = a4_2.w(context)
        val secondItems = a4_2.u(context)
        val thirdItems = a4_2.x(context)
        val fourthItems = a4_2.v(context)
        statusBarManager.updateStatusBarItems(firstItems, secondItems, thirdItems, fourthItems)
        StatusBarOverlay.instance?.gestureController?.updateStatusBarItems(firstItems, secondItems, thirdItems, fourthItems)
    }

    /**
     * Runs from PreferenceFragmentCompat's onCreate, so the preferences found in this fragment's
     * onCreate already exist once super.onCreate returns.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_status_bar_custom, rootKey)

        // The listener checks the key again, so attaching it to another preference would do
        // nothing on click.
        findPreference<Preference>("colors")!!.apply {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                if (it.key == "colors") {
                    // No navigation graph hosts this screen: the per-app colours open as their activity.
                    startActivity(Intent(requireContext(), StatusBarColoringActivity::class.java))
                    true
                } else false
            }
        }

        // The cast throws if the "ad" entry in the XML is not a SingleAdPreference. Binding is
        // skipped when there is no AdManager instance.
        val adPreference: SingleAdPreference = findPreference<Preference>("ad") as SingleAdPreference

        AdManager.instance?.bindAdPreference(adPreference)


        // Android 12 fullscreen info
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Enabled only on Android 12 (API 31) and later; on older versions it keeps whatever
            // enabled state the XML gives it.
            findPreference<Preference>("android12_fullscreen_info")!!.isEnabled = true
        }

        // Calculate and disable permission related preferences
        val hasReadPhonePermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.R

        // Below API 30 the permission counts as granted whatever its real state. Once it is
        // granted, the switch is shown on and disabled so it cannot be turned off; without it, the
        // switch stays tappable so a tap can start the request in onSharedPreferenceChanged.
        val readPhoneStatePref = findPreference<BoldSwitchPreference>(getString(R.string.key_status_bar_read_phone_state))!!
        // Set quietly, because matching the switch to the permission must not start a permission
        // request.
        setSwitchCheckedQuietly(getString(R.string.key_status_bar_read_phone_state), hasReadPhonePermission)
        readPhoneStatePref.isEnabled = !hasReadPhonePermission

        // Same pattern for Bluetooth. Below API 31 there is no BLUETOOTH_CONNECT runtime
        // permission, so it counts as granted.
        val hasBluetoothPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED

        val bluetoothConnectPref = findPreference<BoldSwitchPreference>(getString(R.string.key_status_bar_bluetooth_connect))!!
        setSwitchCheckedQuietly(getString(R.string.key_status_bar_bluetooth_connect), hasBluetoothPermission)
        bluetoothConnectPref.isEnabled = !hasBluetoothPermission

        // Matches the AM/PM switch's enabled state to the stored 24-hour choice on first display.
        updateAmPmVisibility()
    }

    /**
     * Unregisters, sets the switch and re-registers. The switch persists its new value while the
     * listener is off, so no handler branch runs for it. Unlike setSwitchValue, it does not write
     * the key itself and adds notifyChanged to redraw the row.
     */
    private fun setSwitchCheckedQuietly(key: String, checked: Boolean) {
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
        findPreference<BoldSwitchPreference>(key)!!.apply {
            isChecked = checked
            notifyChanged()
        }
        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Activity results come back before onResume re-registers the listener, so each branch calls
     * the handler, or sets switches, itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val context = requireContext()

        when (requestCode) {
            RC_SELECT_STYLE -> {
                // A cancelled pick returns no data, so nothing changes. A result without the extra
                // stores null, which removes the key, and updateStyleSummary then falls back to
                // the default style.
                data?.let {
                    val statusBarItemsPrefs = TextBuilder.getPrefs(context, 0)
                    val styleChoice = it.getStringExtra("extra_selected_style")
                    // Written through TextBuilder.getPrefs(context, 0), then handled by a direct
                    // call, since the listener is off at this point and may not watch that
                    // preferences object anyway.
                    statusBarItemsPrefs.edit().putString(getString(R.string.key_status_bar_style), styleChoice).apply()
                    onSharedPreferenceChanged(statusBarItemsPrefs, getString(R.string.key_status_bar_style))
                }
            }
            // Returning from the notification listener request: the real listener state, not what
            // the user tapped, decides the gesture mode and the switch. The dual SIM dialog is
            // offered only when the listener is on.
            RC_ENABLE_NOTIFICATION_LISTENER -> {
                val enabledNow = NotificationIconLoader.isListenerEnabled(context)
                StatusBarOverlay.instance?.setGestureMode(enabledNow)
                if (enabledNow) checkDualSimDialog()
                setSwitchValue(getString(R.string.key_status_bar_enabled), enabledNow)
            }
            // Returning from SetItemsActivity; any result code, including a cancel, leads to a
            // refresh.
            RC_SET_ITEMS -> {
                statusBarManager.apply {
                    // Runs on the main thread in GlobalScope, so it is not cancelled when the
                    // fragment goes away. The layout is read back from the stored item lists.
                    GlobalScope.launch(Dispatchers.Main) {
                        updateStatusBarItems(a4_2.w(context), a4_2.u(context), a4_2.x(context), a4_2.v(context))
                    }
                }
            }
        }
    }


    /**
     * Sets up the preview controller, click handlers, height default and info text once per
     * fragment instance. Everything here that calls findPreference relies on super.onCreate having
     * inflated the preferences.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs a non-null activity; the `!!` throws if the fragment is not attached.
        AdManager.instance?.setActivity(activity!!)

        // Every emission of the premium state, including the first value on observe, runs
        // promptIfDisabled again with the notification-listener request code.
        viewModel.billing.premiumState.asLiveData().observe(this) {
            SliderUtils.promptIfDisabled(this, RC_ENABLE_NOTIFICATION_LISTENER, FeatureToggle.STATUS_BAR)
        }

        // Without phone state permission, dual SIM is forced off in both the stored value and
        // SimStateMonitor, whatever was saved before.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            setSwitchValue(getString(R.string.key_dual_sim_support), false)
            SimStateMonitor.instance?.setMultiSimEnabled(false)
        }

        // The preview controller is shown at once and its height is set from the stored height
        // setting, with f5_2.p as the fallback, passed through f5_2.g.
        val tempView = StatusBarController(requireContext(), null, ControllerConfig(requireContext(), false))
        tempView.show(true)
        tempView.statusBar?.apply {
            layoutParams?.height = f5_2.g(
                requireContext(),
                TextBuilder.getPrefs(requireContext(), 0).getInt(
                    requireContext().getString(R.string.key_status_bar_height),
                    f5_2.p(requireContext())
                )
            )
        }
        tempView.statusBar?.requestLayout()
        // Assigned only after the controller is built and sized, so getPreviewView never returns a
        // half-set-up view.
        statusBarManager = tempView

        // Item order is edited in SetItemsActivity; its result arrives under RC_SET_ITEMS.
        findPreference<Preference>(getString(R.string.key_status_bar_order))!!.apply {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                startActivityForResult(Intent(requireContext(), SetItemsActivity::class.java), RC_SET_ITEMS)
                true
            }
        }

        // Both `!!` calls throw if the slider is missing from the XML or not yet bound to a
        // preferences object.
        val heightPref = findPreference<AdvancedSliderPreference>(getString(R.string.key_status_bar_height))!!
        val heightPrefs = heightPref.sharedPreferences!!

        // If we haven't set the value already then do so
        if (!heightPrefs.contains(heightPref.key)) {
            // Set the value without notifying this listener
            preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
            // Reads the default preferences, which hold no value for the key when this branch
            // runs, so the fallback from f5_2.p becomes the stored starting value.
            val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val defaultValue =
                prefs.getInt(requireContext().getString(R.string.key_status_bar_height), f5_2.p(requireContext()))
            // The listener is unregistered around this call because updateValue may persist the
            // value, and the first default must not be handled as a user change.
            AdvancedSliderPreference.updateValue(heightPref, defaultValue.toFloat())
            preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
        }

        // Keeping this reference lets updateStyleSummary update the summary without another
        // lookup; the pick's result arrives under RC_SELECT_STYLE.
        stylePref = findPreference<Preference>(
            getString(R.string.key_status_bar_style)
        )!!.apply {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // Style selection is StylePreviewActivity for the status bar; it returns the chosen
                // style in "extra_selected_style".
                startActivityForResult(
                    Intent(requireContext(), StylePreviewActivity::class.java)
                        .putExtra(PreviewActivity.EXTRA_STYLE, PreviewType.STATUS_BAR),
                    RC_SELECT_STYLE
                )
                true
            }
        }

        // Shows the stored style's title before the first change arrives.
        updateStyleSummary()

        // Styled Info
        val message = getString(R.string.status_bar_custom_info)
        val endOfMessage = getString(R.string.status_bar_custom_info_notice)
        val watchMessage = getString(R.string.not_apps_fault)
        // Builds the message, a blank line, the notice and the extra line. Both spans start at
        // message.length, so everything after the first message, including the two line breaks, is
        // bold and coloured. For example, with a 40-character message and 60 characters appended,
        // the spans cover indexes 40 to 100.
        val fullInfo = SpannableStringBuilder().apply {
            append(SpannableString(message))
            append(SpannableString("\n\n$endOfMessage"))
            append(SpannableString(" $watchMessage"))
            setSpan(StyleSpan(Typeface.BOLD), message.length, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(ForegroundColorSpan(requireContext().getColor(R.color.importance_notce)), message.length, length, 0)
        }

        findPreference<Preference>("info")!!.summary = fullInfo
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing sets presenter and no class here has its start(), so there is nothing to start.
    }

    /**
     * Releases the preview controller built in onCreate and resets PathMotion using the
     * application context.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        statusBarManager.onDestroy()
        PathMotion.reset(requireContext().applicationContext)
    }

    /**
     * The listener is active only while resumed. forceEnabled is cleared here and set again in
     * onResume, so the service flag is on only while this screen is in front.
     */
    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)

        MyNotificationService.instance?.forceEnabled = false
    }

    /**
     * Dispatches on the request codes from the companion object. Each branch checks the permission
     * again instead of reading grantResults, so a denial simply leaves the switches off.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Reply to the dual SIM dialog: the dual SIM switch and SimStateMonitor follow the
            // grant, then the phone state switch is synced as well, since it depends on the same
            // permission.
            READ_PHONE_STATE_PERMISSIONS -> {
                val hasReadPhonePermission = ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
                setSwitchValue(getString(R.string.key_dual_sim_support), hasReadPhonePermission)
                SimStateMonitor.instance?.setMultiSimEnabled(hasReadPhonePermission)
                // Also updates the system-icon phone state switch, because one grant satisfies
                // both features.
                checkPhoneStatePermission()
            }
            READ_PHONE_STATE_SYSTEM_ICONS_PERMISSIONS -> {
                checkPhoneStatePermission()
            }
            // Reply to the Bluetooth request. When granted, ActionButton is attached and
            // refreshed, the switch is restyled, and DelayedSwitchTask with argument 0 is posted
            // to run after 3000 ms.
            PERMISSION_BLUETOOTH_CONNECT -> {
                val hasPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                setSwitchCheckedQuietly(getString(R.string.key_status_bar_bluetooth_connect), hasPermission)
                if (hasPermission) {
                    ActionButton.instance?.attach(requireContext())
                    ActionButton.instance?.refresh()
                    val pref = findPreference<BoldSwitchPreference>(getString(R.string.key_status_bar_bluetooth_connect))
                    pref?.applyThemeStyle()
                    Handler().postDelayed(DelayedSwitchTask(pref, 0), 3000)
                }
            }
        }
    }

    /**
     * Registering here, and unregistering in onPause, keeps the handler from running while the
     * screen is in the background.
     */
    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)

        MyNotificationService.instance?.forceEnabled = true
    }

    /**
     * Whatever size the caller passed in, the layout parameters get full width and the height from
     * f5_2.o.
     */
    override fun apply(
        layoutParams: ViewGroup.LayoutParams,
        resources: Context
    ) {
        layoutParams.height = f5_2.o(resources)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Central handler, keyed by the changed preference. It returns early when the fragment is
     * detached, since preferences can change after the view is gone. A null key, which newer
     * Android versions send when the preferences are cleared, matches no branch.
     */
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if (context == null) return
        val context = context!!
        when (key) {
            // The stored value is read back through NumberFormatUtils and compared with the real
            // notification-listener state. With the switch on and no listener, the switch goes
            // back off and enabling is requested; with both on, gesture mode starts; with the
            // switch off, the value returned by promptIfDisabled decides it.
            getString(R.string.key_status_bar_enabled) -> {
                val enabled = NumberFormatUtils.readBooleanPref(
                    requireContext(),
                    R.bool.default_status_bar_enabled,
                    NumberFormatUtils.getPreferences(requireContext(), requireContext(), 0),
                    requireContext().getString(R.string.key_status_bar_enabled)
                )
                val innerEnabledNow = NotificationIconLoader.isListenerEnabled(requireContext())
                if (enabled && !innerEnabledNow) {
                    setSwitchValue(getString(R.string.key_status_bar_enabled), false)
                    NotificationIconLoader.requestEnable(this, RC_ENABLE_NOTIFICATION_LISTENER, true)
                } else if (enabled && innerEnabledNow) {
                    StatusBarOverlay.instance?.setGestureMode(enabled)
                    if (enabled) checkDualSimDialog()
                } else {
                    // If this returns true the switch is put back on. Otherwise it stays off and
                    // the overlay's gesture mode is turned off too.
                    val promptedOrDisabled = SliderUtils.promptIfDisabled(this, RC_ENABLE_NOTIFICATION_LISTENER, FeatureToggle.STATUS_BAR)
                    if (promptedOrDisabled) setSwitchValue(getString(R.string.key_status_bar_enabled), true)
                    else {
                        setSwitchValue(getString(R.string.key_status_bar_enabled), false)
                        StatusBarOverlay.instance?.setGestureMode(false)
                    }
                }
            }
            // The same style id and enabled system icons go to the overlay's gesture controller,
            // if present, and to the preview, and then the summary is refreshed. The icon list is
            // read using each controller's own context.
            getString(R.string.key_status_bar_style) -> {
                val styleId = k4_2.v(context)
                StatusBarOverlay.instance?.gestureController?.apply {
                    applyStyle(styleId)
                    updateSystemIconItems(StatusBarUtils.getEnabledSystemIcons(this.context))
                }
                statusBarManager.apply {
                    applyStyle(styleId)
                    updateSystemIconItems(StatusBarUtils.getEnabledSystemIcons(this.context))
                }
                updateStyleSummary()
            }
            // The icon set is read once and shared by the overlay and the preview.
            getString(R.string.key_status_bar_system_icons) -> {
                val systemIcons = StatusBarUtils.getEnabledSystemIcons(context)
                StatusBarOverlay.instance?.gestureController?.updateSystemIconItems(systemIcons)
                statusBarManager.updateSystemIconItems(systemIcons)
            }
            // Only the overlay's gesture controller gets this flag; the preview is left unchanged.
            getString(R.string.key_status_bar_custom_always_replace) -> {
                StatusBarOverlay.instance?.gestureController?.apply {
                    isTablet = StatusBarUtils.shouldAlwaysReplaceStatusBar(context)
                }
            }
            // On API 30+ without the permission, a request is started and the switch is turned
            // back off quietly; the reply arrives under READ_PHONE_STATE_SYSTEM_ICONS_PERMISSIONS.
            // Otherwise SimStateMonitor refreshes its icons.
            getString(R.string.key_status_bar_read_phone_state) -> {
                val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                if (permission != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), READ_PHONE_STATE_SYSTEM_ICONS_PERMISSIONS)
                    setSwitchCheckedQuietly(key!!, false)
                } else SimStateMonitor.instance?.updateIcons()
            }
            // Turning the switch on below API 31, or with BLUETOOTH_CONNECT already granted,
            // attaches and refreshes ActionButton at once. Otherwise the switch goes back off
            // until PERMISSION_BLUETOOTH_CONNECT comes back granted.
            getString(R.string.key_status_bar_bluetooth_connect) -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(arrayOf(Manifest.permission.BLUETOOTH_CONNECT), PERMISSION_BLUETOOTH_CONNECT)
                    setSwitchCheckedQuietly(getString(R.string.key_status_bar_bluetooth_connect), false)
                } else ActionButton.instance?.apply {
                    attach(context)
                    refresh()
                }
            }
            // Dual SIM needs phone state permission only when StatusBarUtils reports support. In
            // that case the dialog asks for it and the switch stays off until the reply. Otherwise
            // SimStateMonitor gets the support flag, not the switch value.
            getString(R.string.key_dual_sim_support) -> {
                val shouldEnableDualSimSupport = StatusBarUtils.isDualSimSupported(context)
                if (shouldEnableDualSimSupport
                    && ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_PHONE_STATE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    showDualSimDialog()
                    setSwitchValue(getString(R.string.key_dual_sim_support), false)
                } else {
                    SimStateMonitor.instance?.setMultiSimEnabled(shouldEnableDualSimSupport)
                }
            }
            // Both controllers get the new clock format and redraw their time, then the AM/PM
            // switch is enabled only in 12-hour mode.
            getString(R.string.key_use_24hr_clock) -> {
                val use24hr: Boolean = StatusBarUtils.isUse24HrClock(context)
                statusBarManager.apply {
                    use24HourClock = use24hr
                    updateTime()
                }
                StatusBarOverlay.instance?.gestureController?.apply {
                    use24HourClock = use24hr
                    updateTime()
                }
                updateAmPmVisibility()
            }
            // Same pattern as the 24-hour branch, for the AM/PM marker.
            getString(R.string.key_status_bar_show_am_pm) -> {
                val showAmPm = StatusBarUtils.shouldShowAmPm(context)
                statusBarManager.apply {
                    this.showAmPm = showAmPm
                    updateTime()
                }
                StatusBarOverlay.instance?.gestureController?.apply {
                    this.showAmPm = showAmPm
                    updateTime()
                }
            }
            // Reads the stored height, with f5_2.p as the fallback, passes it through f5_2.g, and
            // applies the result to the preview's layout height and to the overlay's
            // statusBarHeight, followed by a relayout of each.
            getString(R.string.key_status_bar_height) -> {
                val heightDp = TextBuilder.getPrefs(context, 0).getInt(context.getString(R.string.key_status_bar_height), f5_2.p(context))
                val heightPx = f5_2.g(context, heightDp)
                statusBarManager.apply {
                    statusBar?.layoutParams?.height = heightPx
                }
                statusBarManager.apply {
                    statusBar?.requestLayout()
                }
                StatusBarOverlay.instance?.apply {
                    statusBarHeight = heightPx
                    updateLayout()
                }
            }
        }
    }

    /**
     * Writes both the switch and the stored key with the listener off, so resetting a switch from
     * inside the handler does not call the handler again. It re-registers the listener on exit
     * whether or not it was registered on entry.
     */
    private fun setSwitchValue(key: String, value: Boolean) {
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)

        val pref = findPreference<SwitchPreferenceCompat>(key)!!
        pref.isChecked = value
        // apply() notifies listeners during this call on the main thread, so the notification is
        // skipped while the listener is unregistered.
        preferenceManager.sharedPreferences!!.edit().putBoolean(key, value).apply()

        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * OK asks for phone state permission under READ_PHONE_STATE_PERMISSIONS; No only closes the
     * dialog.
     */
    private fun showDualSimDialog() {
        try {
            MaterialAlertDialogBuilder(requireContext(), 0)
                .setTitle(R.string.dual_sim_support_dialog_title)
                .setMessage(R.string.dual_sim_support_dialog_desc)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), READ_PHONE_STATE_PERMISSIONS)
                }
                .setNegativeButton(android.R.string.no, null)
                .show()
        } catch (exception: WindowManager.BadTokenException) {
            // A dialog shown after the window is gone throws BadTokenException; it is logged and
            // reported to Crashlytics instead of crashing the screen.
            Log.e(TAG, "", exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Offers the dual SIM dialog once, and only on devices able to hold more than one active
     * subscription.
     */
    private fun checkDualSimDialog() {
        val context = requireContext()
        val subscriptionManager =
            context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        // For example, a maximum count of 1 returns at once, and 2 goes on to the one-time check.
        val count = subscriptionManager.activeSubscriptionInfoCountMax
        if (count <= 1) return // No need for dual sim support

        // A separate private file holds the flag, so it is not part of the settings screen's
        // preferences.
        val preferences = context.getSharedPreferences(
            "com.example.statusbar.private_prefs",
            Context.MODE_PRIVATE
        )

        // The flag is stored before the dialog is shown, so a show that fails with
        // BadTokenException still counts as shown.
        if (!preferences.getBoolean("has_shown_dual_sim_dialog", false)) {
            preferences.edit()
                .putBoolean("has_shown_dual_sim_dialog", true)
                .apply()
            showDualSimDialog()
        }
    }

    /**
     * Syncs the system-icon phone state switch to the real permission, which counts as granted
     * below API 30. When granted, SimStateMonitor refreshes, the switch is restyled and
     * DelayedSwitchTask with argument 1 is posted for 3000 ms later.
     */
    private fun checkPhoneStatePermission() {
        val permissionGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.R
        setSwitchCheckedQuietly(getString(R.string.key_status_bar_read_phone_state), permissionGranted)
        if (permissionGranted) {
            SimStateMonitor.instance?.updateIcons()
            val pref = findPreference<BoldSwitchPreference>(getString(R.string.key_status_bar_read_phone_state))
            pref?.applyThemeStyle()
            Handler().postDelayed(DelayedSwitchTask(pref, 1), 3000)
        }
    }

    /**
     * Enabled only in 12-hour mode.
     */
    private fun updateAmPmVisibility() {
        findPreference<SwitchPreferenceCompat>(getString(R.string.key_status_bar_show_am_pm))!!.isEnabled =
            !StatusBarUtils.isUse24HrClock(requireContext())
    }

    /**
     * Shows the title of the selected style, falling back to the default style key when none is
     * stored.
     */
    private fun updateStyleSummary() {
        val prefs = NumberFormatUtils.getPreferences(requireContext(), requireContext(), 0)

        val selectedKey = prefs.getString(getString(R.string.key_status_bar_style), getString(R.string.default_status_bar_style))
        val styles = k4_2.w(requireContext())

        var label = ""
        // Linear search over the style list; if no key matches, the summary is left empty.
        for (style in styles) {
            if (selectedKey == style.key) {
                label = style.title
                break
            }
        }

        stylePref.summary = label
    }

    /**
     * Activity result codes (1, 2, 4) and permission codes (3, 5, 6) are distinct because each
     * callback dispatches only on these values.
     */
    companion object {
        private const val RC_SELECT_STYLE = 1
        private const val RC_SET_ITEMS = 4
        private const val RC_ENABLE_NOTIFICATION_LISTENER = 2

        private const val READ_PHONE_STATE_PERMISSIONS = 3

        private const val TAG = "SuperStatusBar"

        private const val PERMISSION_BLUETOOTH_CONNECT = 6
        private const val READ_PHONE_STATE_SYSTEM_ICONS_PERMISSIONS = 5
    }
}
