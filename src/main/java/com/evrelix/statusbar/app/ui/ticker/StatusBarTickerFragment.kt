/*
 * Runs the settings screen for the scrolling notification ticker: a preference list stored in
 * shared preferences, plus a live preview TickerView inflated in onAttach and started in onResume.
 * Setting changes arrive in onSharedPreferenceChanged, which copies each new value into the
 * running ActiveSession (when one exists) and restyles or rebuilds the preview. Screens opened
 * with request codes 0 to 3 come back through onActivityResult, and each branch writes its outcome
 * to preferences. setPreferenceChecked and the colour-revert path remove the change listener
 * around their own writes so those writes are not handled as user changes. The listener is
 * registered only between onResume and onPause, so result handlers call onSharedPreferenceChanged
 * themselves.
 */
package com.evrelix.statusbar.app.ui.ticker

import app.common.NotificationIconLoader
import tickersupport.TickerAdapter
import ads.AdManager
import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.preference.ListPreference
import androidx.preference.MultiSelectListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import androidx.preference.TwoStatePreference
import base.BaseActivity
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jaredrummler.android.colorpicker.ColorPreferenceCompat
import com.evrelix.preferences.AdvancedSliderPreference
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.blacklist.BlacklistActivity
import com.evrelix.statusbar.app.ui.common.preference.SingleAdPreference
import com.evrelix.statusbar.app.ui.home.MainActivity
import com.evrelix.statusbar.app.ui.permissions.AdbPermissionActivity
import com.evrelix.statusbar.app.ui.premium.PremiumActivity
import com.evrelix.statusbar.app.ui.preview.PreviewActivity
import com.evrelix.statusbar.app.ui.preview.style.StylePreviewActivity
import com.evrelix.statusbar.service.ui.ticker.TickerView
import app.slider.FeatureToggle
import app.slider.InsetData
import app.slider.InsetListener
import app.slider.NumberFormatUtils
import app.slider.SliderUtils
import app.actions.ViewModelFactory
import app.settings.AppHelpers
import listeners.TickerListenerImpl
import app.tasks.DispatchLambda
import app.tasks.TickerPrefs
import preview.PreviewStyleInterface
import preview.PreviewType
import style.DisplayMode
import app.text.TextBuilder
import app.screens.ScreenViewModel
import appearance.ColorMode
import appearance.ActiveSession
import theme.ThemeColors
import ui.tips.TipItem
import java.util.LinkedList

class StatusBarTickerFragment
    : PreferenceFragmentCompat(), PreviewStyleInterface, SharedPreferences.OnSharedPreferenceChangeListener,
    InsetListener {

  // Preview ticker inflated in onAttach. It is stopped through onDestroy in onPause, in
  // onDestroyView and before each rebuild, and setupTickerView rebuilds it.
  lateinit var tickerView: TickerView
  // Text layer for the current style. setupTickerView replaces it on every rebuild, so it holds a
  // value only once that method has run.
  lateinit var tickerInterface: FrameLayout
  // Assigned in onCreate before updateStylePreference first reads it. Its summary shows the title
  // of the chosen ticker style.
  lateinit var stylePref: Preference
  // Assigned in onCreate before syncHeadsUpPreference reads its key. The heads-up branches of
  // onSharedPreferenceChanged and onActivityResult both read or change it.
  lateinit var prefHeadsUpDisable: SwitchPreferenceCompat
  // Scoped to the activity through ViewModelProvider, so the instance outlives this fragment's
  // views. Its premium state gates the dynamic colour modes.
  lateinit var viewModel: ScreenViewModel

  // Loads the ticker preference XML and binds the "ad" slot when an AdManager instance exists. On
  // API 31 and above it replaces the fullscreen switch summary with the Android 12 note. The `!!`
  // calls require the XML to define both keys.
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.pref_ticker, rootKey)

    val adPreference = findPreference<Preference>("ad")!! as SingleAdPreference
    AdManager.instance?.bindPreference(adPreference)

    if (Build.VERSION.SDK_INT >= 31) {
      findPreference<Preference>(getString(R.string.key_ticker_show_in_fullscreen))!!
          .summary = getString(R.string.android12_fullscreen_info)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Inflated with a null parent, so it belongs to no layout here. getPreviewView hands it to the
    // host.
    tickerView = LayoutInflater.from(context).inflate(R.layout.ticker_base, null) as TickerView
    tickerView.icon.setImageResource(R.drawable.app_icon)
  }

  // super.onCreate has already run onCreatePreferences, so findPreference finds the inflated items
  // here. Each click handler returns true to mark the click as consumed.
  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)

    val adManager = AdManager.instance
    adManager?.setActivity(activity as BaseActivity)

    val factory = ViewModelFactory(AppHelpers.getAppComponent(requireActivity().application), 8)
    viewModel = ViewModelProvider(requireActivity(), factory)[ScreenViewModel::class.java]
    // Premium unlocks the screen's premium preferences (DispatchLambda kind 13).
    viewModel.premiumRepository.premiumState.asLiveData().observe(this) { DispatchLambda(13, this).invoke(it) }

    val stylePreference = findPreference<Preference>(getString(R.string.key_ticker_type))!!
    stylePreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
      // The style picker returns the chosen style under request code 2.
      f5_2.y(
          this,
          Intent(requireContext(), StylePreviewActivity::class.java)
              .putExtra(PreviewActivity.EXTRA_STYLE, PreviewType.TICKER),
          2
      )
      true
    }
    stylePref = stylePreference
    // Fills the summary with the current style's title at start. Later updates come from the
    // ticker-type branch of onSharedPreferenceChanged.
    updateStylePreference()

    val testPreference = findPreference<Preference>(getString(R.string.key_test_notification))!!
    testPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
      // Android 13+ needs the notification permission before posting
      if (Build.VERSION.SDK_INT >= 33 &&
          ContextCompat.checkSelfPermission(
              requireContext(), Manifest.permission.POST_NOTIFICATIONS) !=
              PackageManager.PERMISSION_GRANTED) {
        // The click is consumed either way. If the user grants the permission,
        // onRequestPermissionsResult posts the notification instead.
        requestPermissions(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            REQUEST_CODE_PERMISSION_POST_NOTIFICATIONS
        )
      } else {
        showTestNotification()
      }
      true
    }

    // The current blacklist goes out in the intent extra. Branch 0 of onActivityResult saves the
    // list that comes back.
    val blacklistPreference = findPreference<Preference>(getString(R.string.key_ticker_blacklist))!!
    blacklistPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
      // The checklist returns the checked apps under request code 0.
      f5_2.y(
          this,
          Intent(requireContext(), BlacklistActivity::class.java)
              .putExtra("extra_blacklist_array", TickerPrefs.getBlacklist(requireContext())),
          0
      )
      true
    }

    val headsUpPreference =
        findPreference<Preference>(getString(R.string.key_heads_up_disable))!! as SwitchPreferenceCompat
    // The description and the warning are joined with a newline, which replaces any summary the
    // XML set.
    headsUpPreference.summary =
        getString(R.string.heads_up_disable_desc) + "\n" + getString(R.string.heads_up_disable_warning)
    prefHeadsUpDisable = headsUpPreference
    // Makes the switch follow the live global setting rather than whatever value was last stored.
    syncHeadsUpPreference()
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Stops the preview, as onPause also does. The view object is kept, because it was created in
    // onAttach.
    tickerView.onDestroy()
  }

  override fun onResume() {
    super.onResume()

    // Preference writes made while the fragment is not resumed reach the session only through
    // direct calls to onSharedPreferenceChanged.
    preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)

    // Posting defers the build until the view runs its queued work. The running check skips the
    // rebuild when the preview is already going.
    if (!tickerView.running)
        tickerView.post { setupTickerView() }
  }

  override fun onPause() {
    super.onPause()

    preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)

    // Stops the preview whenever the screen leaves the foreground. onResume restarts it if it is
    // not running.
    tickerView.onDestroy()
  }

  // Dispatches on request code: 0 is the blacklist, 1 notification-listener access, 2 the style, 3
  // the heads-up permission. Only branch 0 checks resultCode; the other branches act on any
  // return.
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    val context = requireContext()
    when (requestCode) {
      0 ->
          if (resultCode == Activity.RESULT_OK && data != null) {
            val list =
                data.getStringArrayExtra("extra_list_data_item")
            // Converting to a set drops duplicate package names. The direct
            // onSharedPreferenceChanged call updates the session's blacklist and filters its
            // queued notifications even though the change listener may not be registered yet.
            if (list != null) {
              val key = context.getString(R.string.key_ticker_blacklist)
              val preferences = PreferenceManager.getDefaultSharedPreferences(context)
              preferences.edit().putStringSet(key, list.toSet()).apply()
              onSharedPreferenceChanged(preferences, key)
              tickerView.onDestroy()
            }
          }

      1 -> {
        // Reads the real listener grant instead of the result code. A user who returns without
        // granting access therefore leaves the switch off, and setPreferenceChecked writes without
        // re-entering the enable branch.
        val enabled = NotificationIconLoader.isListenerEnabled(context)
        ActiveSession.instance?.enabled = enabled
        setPreferenceChecked(getString(R.string.key_ticker_enabled), enabled)
      }

      // Any returned intent counts, whatever the result code. The chosen style is stored under the
      // ticker-type key, and that key's branch then restyles the session and the preview and
      // refreshes the summary.
      2 ->
          if (data != null) {
            val prefsContext = requireContext()
            val actionPref = NumberFormatUtils.getPreferences(prefsContext, prefsContext, 0)
            val action =
                data
                    .getStringExtra("extra_selected_style")
            actionPref.edit().putString(getString(R.string.key_ticker_type), action).apply()
            onSharedPreferenceChanged(actionPref, getString(R.string.key_ticker_type))
          }

      3 -> {
        // The switch was put back to its previous state before this screen opened, so the user's
        // choice is the opposite of its current state. That choice is written and then the setting
        // is read back, so the switch shows whatever the system really holds, even if the write
        // threw.
        val settingsContext = requireContext()
        try {
          Settings.Global.putString(
              settingsContext
                  .contentResolver, "heads_up_notifications_enabled",
              (if (prefHeadsUpDisable.isChecked) 1 else 0).toString()
          )
        } catch (e: Exception) {
          e.printStackTrace()
        }
        syncHeadsUpPreference()
      }
    }
  }

  // The grant is checked again through ContextCompat instead of reading grantResults, so the
  // outcome follows the real permission state. Below API 33 there is no runtime permission, and
  // the test notification always posts.
  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    if (requestCode == REQUEST_CODE_PERMISSION_POST_NOTIFICATIONS) {
      val context = requireContext()
      if (Build.VERSION.SDK_INT < 33 ||
          ContextCompat.checkSelfPermission(
              context, Manifest.permission.POST_NOTIFICATIONS) ==
              PackageManager.PERMISSION_GRANTED) {
        showTestNotification()
      }
    }
  }

  // Sends each known key to the matching ActiveSession field and to the preview. Keys not listed
  // here are ignored, and so is a null key, which matches no branch. When ActiveSession.instance
  // is null only the preview changes.
  override fun onSharedPreferenceChanged(preferences: SharedPreferences, s: String?) {
    val context = requireContext()

    if (s == getString(R.string.key_ticker_enabled)) {
      val enabledContext = requireContext()
      val requested = TickerPrefs.isEnabled(enabledContext)
      val has = NotificationIconLoader.isListenerEnabled(enabledContext)
      // Three cases. If the switch is on but listener access is missing, the switch is forced off
      // and access is requested under code 1, whose result sets the switch from the real grant. If
      // it is on and access exists, the session is enabled. If it is off, promptIfDisabled
      // decides: true puts the switch back on, false turns the session off.
      if (requested && !has) {
        setPreferenceChecked(getString(R.string.key_ticker_enabled), false)
        NotificationIconLoader.requestEnable(this, 1, true)
      } else if (requested && has) {
        ActiveSession.instance?.enabled = requested
      } else {
        if (SliderUtils.promptIfDisabled(this, 1, FeatureToggle.TICKER)) {
          setPreferenceChecked(getString(R.string.key_ticker_enabled), true)
        } else {
          setPreferenceChecked(getString(R.string.key_ticker_enabled), false)
          ActiveSession.instance?.enabled = false
        }
      }
    } else if (s == getString(R.string.key_ticker_type)) {
      // The style is resolved from the stored type and applied to both the session and the
      // preview, and then the summary is refreshed.
      val ticker_type = TickerPrefs.getTickerType(context)
      val style = k4_2.f(context, ticker_type)
      ActiveSession.instance?.style = k4_2.f(context, TickerPrefs.getTickerType(context))
      tickerView.tickerStyle = style
      updateStylePreference()
    } else if (s == getString(R.string.key_ticker_dynamic_colours)) {
      val mode = TickerPrefs.getDynamicColoursMode(context)
      val default = resources.getString(R.string.default_ticker_dynamic_colours)
      val defaultMode = TickerPrefs.getDynamicColours(context, default)
      // A non-premium user may keep the default mode or either current-app mode. For example,
      // picking any other mode reverts the list to the default and opens the premium screen. A
      // premium user gets any mode applied.
      if (!viewModel.premiumRepository.store.isPremium &&
          mode != defaultMode &&
          mode != ColorMode.CURRENT_APP &&
          mode != ColorMode.CURRENT_APP_BRIGHTER) {

        // Revert to default
        val key = getString(R.string.key_ticker_dynamic_colours)
        // The listener is removed while the default is written back, so the revert does not
        // re-enter this branch.
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
        val defaultValue = default
        findPreference<ListPreference>(key)!!.value = defaultValue
        preferenceManager.sharedPreferences!!.edit().putString(key, defaultValue).apply()
        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)

        f5_2.x(
            requireActivity(),
            Intent(requireContext(), PremiumActivity::class.java),
            REQUEST_CODE_PREMIUM,
            1
        )
      } else {
        val ticker = ActiveSession.instance
        if (ticker != null) {
          ticker.dynamicColours = mode
          ticker.tickerView?.applyStyleColors()
        }

        tickerView.applyStyleColors()
      }
    } else if (s == getString(R.string.key_ticker_background_color)) {
      (findPreference<Preference>(getString(R.string.key_ticker_dynamic_colours))!! as ListPreference)
          .value = getString(R.string.key_ticker_dynamic_colours_none)
      // An explicit colour was chosen, so the dynamic-colour list was just moved to its none
      // entry. The colour goes to the session, and both the session's view and the preview are
      // restyled.
      val color = TickerPrefs.getBackgroundColor(context)
      val ticker = ActiveSession.instance
      if (ticker != null) {
        ticker.backgroundColor = color
        ticker.tickerView?.applyStyleColors()
      }

      tickerView.applyStyleColors()
    } else if (s == getString(R.string.key_ticker_accent_color)) {
      (findPreference<Preference>(getString(R.string.key_ticker_dynamic_colours))!! as ListPreference)
          .value = getString(R.string.key_ticker_dynamic_colours_none)
      // Same handling as the background colour, for the accent colour.
      val color2 = TickerPrefs.getAccentColor(context)
      val ticker = ActiveSession.instance
      if (ticker != null) {
        ticker.accentColor = color2
        ticker.tickerView?.applyStyleColors()
      }

      tickerView.applyStyleColors()
    } else if (s == getString(R.string.key_ticker_blacklist)) {
      // Queued notifications from newly blacklisted packages are dropped at once by rebuilding the
      // queue. The notifications that stay keep their order.
      val ticker = ActiveSession.instance
      if (ticker != null) {
        ticker.blacklist = TickerPrefs.getBlacklist(context)
        ticker.notifications =
            LinkedList(ticker.notifications.filter { !ticker.blacklist.contains(it.packageName) })
      }
    } else if (s == getString(R.string.key_ticker_speed)) {
      // Speed and first-line delay are read only in setupTickerView, so the preview is stopped and
      // rebuilt to take the new value. The session just stores the number.
      val speed = TickerPrefs.getTickerSpeed(context)

      tickerView.onDestroy()

      setupTickerView()
      ActiveSession.instance?.speed = speed
    } else if (s == getString(R.string.key_ticker_first_line_delay)) {
      // Same stop-and-rebuild as the speed branch, for the first-line delay.
      val delay = TickerPrefs.getFirstLineDelay(context)

      tickerView.onDestroy()

      setupTickerView()
      ActiveSession.instance?.firstLineDelay = delay
    } else if (s == getString(R.string.key_ticker_notification_importance_level)) {
      ActiveSession.instance?.priorityLevel = TickerPrefs.getNotificationImportance(context)
    } else if (s == getString(R.string.key_ticker_tap_to_open)) {
      ActiveSession.instance?.tapToOpen = TickerPrefs.isTapToOpen(context)
    } else if (s == getString(R.string.key_ticker_show_in_fullscreen)) {
      ActiveSession.instance?.showInFullscreen = TickerPrefs.isShowInFullscreen(context)
    } else if (s == getString(R.string.key_heads_up_disable)) {
      // The wanted state comes from the stored switch. isDisabled holds
      // TickerPrefs.hasWriteSecureSettings, the app's grant to write secure settings, not the
      // system setting.
      val shouldBeDisabled =
          NumberFormatUtils.getBooleanPref(
              context,
              R.bool.default_heads_up_disable,
              TextBuilder.getPrefs(context, 0),
              context.getString(R.string.key_heads_up_disable)
          )
      val isDisabled = TickerPrefs.hasWriteSecureSettings(context)

      // With the grant, the global setting is written directly: 0 when the switch asks for
      // heads-up off, 1 when it asks for on. Without the grant, the switch goes back to its
      // previous state and the ADB permission screen opens under code 3, whose branch applies the
      // choice.
      if (shouldBeDisabled && isDisabled) {
        try {
          Settings.Global.putString(
              context.contentResolver, "heads_up_notifications_enabled", 0.toString()
          )
        } catch (e: Exception) {
          e.printStackTrace()
        }
      } else if (shouldBeDisabled) {
        // Example: turning the switch on without the grant flips it back off here. Branch 3 later
        // writes the opposite of the off state, which is on.
        setPreferenceChecked(prefHeadsUpDisable.key!!, false)

        f5_2.y(
            this,
            Intent(requireContext(), AdbPermissionActivity::class.java)
                .putExtra(
                    "extra_permission_specific_info",
                    getString(R.string.adb_permission_heads_up_may_not_work)
                ),
            3
        )
      } else if (!shouldBeDisabled && isDisabled) {
        try {
          Settings.Global.putString(
              context.contentResolver, "heads_up_notifications_enabled", 1.toString()
          )
        } catch (e: Exception) {
          e.printStackTrace()
        }
      } else if (!shouldBeDisabled) {
        // At this point the condition is always true, because every case with shouldBeDisabled or
        // with the grant has already been handled above.
        setPreferenceChecked(prefHeadsUpDisable.key!!, true)

        f5_2.y(
            this,
            Intent(requireContext(), AdbPermissionActivity::class.java)
                .putExtra(
                    "extra_permission_specific_info",
                    getString(R.string.adb_permission_heads_up_may_not_work)
                ),
            3
        )
      }
    } else if (s == getString(R.string.key_ticker_max_lines)) {
      val lines = TickerPrefs.getMaxLines(context)
      ActiveSession.instance?.maxLines = lines
    } else if (s == getString(R.string.key_ticker_category_blacklist)) {
      val ticker = ActiveSession.instance
      if (ticker != null) {
        // Same queue rebuild as the package blacklist, but keyed on each notification's category.
        ticker.categoryBlacklist = TickerPrefs.getCategoryBlacklist(context)
        ticker.notifications =
            LinkedList(ticker.notifications.filter { !ticker.categoryBlacklist.contains(it.sbn.notification.category) })
      }
    } else if (s == getString(R.string.key_ticker_position_under_status_bar)) {
      val ticker = ActiveSession.instance
      if (ticker != null) {
        ticker.underStatusBar = TickerPrefs.isUnderStatusBar(context)
        // Offsets are reset to 0 and the session is refreshed only when moving under the status
        // bar. Turning the option off keeps the current offsets.
        if (ticker.underStatusBar) {
          ticker.offsetX = 0
          ticker.offsetY = 0
          ticker.refresh()
        }
      }
    }
  }

  // Rebuilds the preview from the current preferences. It resolves the style and builds a text
  // layer with a fixed size of 14 and the stored speed and delay. It makes an adapter with the
  // app's primary colours and starts the preview with sample text. It returns early when the
  // fragment is detached, which can happen because posted callbacks call it.
  fun setupTickerView() {
    val context = this.context ?: return
    val style = k4_2.f(context, TickerPrefs.getTickerType(context))

    val textInterface = k4_2.B(style, context)
    textInterface.textSize = 14f
    textInterface.textSpeedMult = TickerPrefs.getTickerSpeed(context)
    textInterface.textFirstLineDelay = TickerPrefs.getFirstLineDelay(context)
    tickerInterface = textInterface as FrameLayout

    val adapter = TickerAdapter()
    adapter.context = context
    adapter.primaryDarkColor = context.getColor(R.color.colorPrimaryDark)
    adapter.primaryColor = context.getColor(R.color.colorPrimary)

    // The APP_NAME style shows the app's name; every other style shows the example sentence.
    val notificationText =
      when (style) {
        DisplayMode.APP_NAME -> getString(R.string.app_name)
        else -> getString(R.string.example_ticker_text)
      }
    // Side padding is read from the default preferences, falling back to the integer resource. It
    // goes through f5_2.g and is applied equally to both sides.
    val sidePadding =
        f5_2.g(
            context,
            PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(
                    context.getString(R.string.key_side_padding),
                    context.resources.getInteger(R.integer.default_side_padding)
                )
        )

    val view = tickerView
    // The casts require the built text layer to be both a FrameLayout and ThemeColors.
    view.tickerListener = TickerListenerImpl(view, this)
    view.tickerInterface = tickerInterface as ThemeColors
    view.adapter = adapter
    view.setSidePadding(sidePadding, sidePadding)
    view.show(notificationText, -1)
  }

  // The switch means heads-up is disabled, so it is checked whenever the global setting is
  // anything but "1". For example, "0" checks it. A missing setting counts as "1", which leaves it
  // unchecked, and a read error also leaves it unchecked.
  fun syncHeadsUpPreference() {
    val key = prefHeadsUpDisable.key!!
    val context = requireContext()
    setPreferenceChecked(
        key,
        try {
          val setting =
              Settings.Global.getString(
                  context
                      .contentResolver, "heads_up_notifications_enabled"
              )
                  ?: "1"
          setting != "1"
        } catch (e: Exception) {
          e.printStackTrace()
          false
        }
    )
  }

  // Linear search of the style list for the stored key. With no match the summary becomes empty.
  fun updateStylePreference() {
    val context = requireContext()
    val type = TickerPrefs.getTickerType(context)
    val preference = stylePref
    var title = ""
    for (item in k4_2.x(requireContext())) {
      if (type == item.key) {
        title = item.title
        break
      }
    }
    preference.summary = title
  }

  // Sets a switch without running onSharedPreferenceChanged, because the listener is removed
  // around both the UI change and the explicit write. The key must belong to a
  // SwitchPreferenceCompat on this screen, or the `!!` throws.
  fun setPreferenceChecked(key: String, isChecked: Boolean) {
    preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
    val preference: TwoStatePreference? = findPreference<SwitchPreferenceCompat>(key)
    preference!!.isChecked = isChecked
    preferenceManager.sharedPreferences!!.edit().putBoolean(key, isChecked).apply()
    preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
  }

  companion object {

    /**
     * Passed with the premium screen intent when a non-premium user picks a gated colour mode.
     */
    private const val REQUEST_CODE_PREMIUM = 4321
    /**
     * Checked in onRequestPermissionsResult. Permission requests and activity results use separate
     * callbacks, so it does not clash with codes 0 to 3.
     */
    private const val REQUEST_CODE_PERMISSION_POST_NOTIFICATIONS = 4
  }

  // Builds a single tip whose shown state is tied to the package's first install time. If the
  // package is not found, the time falls back to 0 after the error is logged and reported.
  override fun getDropdownTips(): LinkedList<TipItem> {
    val context = requireContext()
    val firstInstallTime =
        try {
          context.packageManager.getPackageInfo("com.example.statusbar", 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
          Log.e("SuperStatusBar", "", e)
          FirebaseCrashlytics.getInstance().recordException(e)
          0L
        }

    val pages = LinkedList<TipItem>()
    val tip =
        TipItem(
            getString(R.string.tip_ticker_notif_priorities),
            getString(R.string.tip_ticker_notif_priorities_desc),
            getString(android.R.string.ok)
        ) {}
    tip.markShown(firstInstallTime, "tip_ticker_notif_priorities")
    pages.add(tip)
    return pages
  }

  // The host shows the same view that this fragment builds and rebuilds.
  override fun getPreviewView(): View = tickerView

  // Sets the width to fill the parent and takes the height from f5_2.o for the given context.
  override fun apply(lp: ViewGroup.LayoutParams, ctx: Context) {
    lp.width = FrameLayout.LayoutParams.MATCH_PARENT
    lp.height = f5_2.o(ctx)
  }

  // Pads the preference list for the given window insets.
  override fun onInsetsChanged(insets: InsetData) {
    SliderUtils.applyInsets(listView, insets)
  }

  override fun setPreviewChangedCallback(callback: (View?) -> Unit) {}

  // Resets this screen's ticker settings to their resource defaults. Type and importance are
  // written straight to preferences and then handled as if they had changed. The rest are set
  // through their preference objects, which persist the value and, while the listener is
  // registered, pass through onSharedPreferenceChanged. The enable, package blacklist and heads-up
  // settings are left as they are.
  override fun onAction() {
    val context = requireContext()
    val preferences = NumberFormatUtils.getPreferences(context, context, 0)

    preferences
        .edit()
        .putString(getString(R.string.key_ticker_type), getString(R.string.default_ticker_type))
        .putString(
            getString(R.string.key_ticker_notification_importance_level),
            getString(R.string.default_ticker_notification_importance_level)
        )
        .apply()

    onSharedPreferenceChanged(preferences, getString(R.string.key_ticker_type))
    onSharedPreferenceChanged(
        preferences, getString(R.string.key_ticker_notification_importance_level)
    )

    (findPreference<Preference>(getString(R.string.key_ticker_dynamic_colours))!! as ListPreference)
        .value = getString(R.string.default_ticker_dynamic_colours)
    (findPreference<Preference>(getString(R.string.key_ticker_background_color))!! as ColorPreferenceCompat)
        .saveValue(context.getColor(R.color.default_ticker_background_color))
    (findPreference<Preference>(getString(R.string.key_ticker_accent_color))!! as ColorPreferenceCompat)
        .saveValue(context.getColor(R.color.default_ticker_accent_color))

    val speedPreference =
        findPreference<Preference>(getString(R.string.key_ticker_speed))!! as AdvancedSliderPreference
    // Slider defaults are stored as dimension resources, resolved through TypedValue and read as
    // floats.
    val speedValue = TypedValue()
    context.resources.getValue(R.dimen.default_ticker_speed, speedValue, true)
    AdvancedSliderPreference.updateValue(speedPreference, speedValue.float)

    val delayPreference =
        findPreference<Preference>(getString(R.string.key_ticker_first_line_delay))!! as AdvancedSliderPreference
    val delayValue = TypedValue()
    context.resources.getValue(R.dimen.default_ticker_first_line_delay, delayValue, true)
    AdvancedSliderPreference.updateValue(delayPreference, delayValue.float)

    (findPreference<Preference>(getString(R.string.key_ticker_dynamic_colours))!! as ListPreference)
        .value = getString(R.string.default_ticker_dynamic_colours)
    (findPreference<Preference>(getString(R.string.key_ticker_tap_to_open))!! as SwitchPreferenceCompat)
        .isChecked = resources.getBoolean(R.bool.default_ticker_tap_to_open)
    (findPreference<Preference>(getString(R.string.key_ticker_show_in_fullscreen))!! as SwitchPreferenceCompat)
        .isChecked = resources.getBoolean(R.bool.default_ticker_show_in_fullscreen)
    (findPreference<Preference>(getString(R.string.key_ticker_max_lines))!! as ListPreference)
        .value = getString(R.string.default_ticker_max_lines)

    (findPreference<Preference>(getString(R.string.key_ticker_category_blacklist))!!
            as MultiSelectListPreference)
        .values = resources.getStringArray(R.array.ticker_category_blacklist_defaults).toSet()

    (findPreference<Preference>(getString(R.string.key_ticker_position_under_status_bar))!!
            as SwitchPreferenceCompat)
        .isChecked = resources.getBoolean(R.bool.default_ticker_under_status_bar)

    // The preview is stopped and then rebuilt in a posted callback, after the resets above have
    // been applied.
    tickerView.onDestroy()
    tickerView.post { setupTickerView() }
  }

  // Posts one sample notification under id 0. The previous one is cancelled first, so this one
  // arrives as new rather than as an update.
  fun showTestNotification() {
    val context = requireContext()
    val manager = NotificationManagerCompat.from(context)
    manager.cancel(0)

    // From API 26 a channel is required. Creating the "testing" channel again on later taps leaves
    // the user's settings for an existing channel in place.
    if (Build.VERSION.SDK_INT >= 26) {
      val ch =
          NotificationChannel(
              "testing",
              context.getString(R.string.test_notification_channel_name),
              NotificationManager.IMPORTANCE_HIGH
          )
      ch.description = context.getString(R.string.test_notification_channel_desc)
      val notificationManager =
          context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.createNotificationChannel(ch)
    }
    val notification =
        NotificationCompat.Builder(
            context,
            "testing"
        )
    notification.setSmallIcon(R.drawable.app_icon_white)
    notification.setContentTitle(getString(R.string.ticker_test_notification))
    notification.setContentText(getString(R.string.example_ticker_text))
    notification.setContentIntent(
        PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
    )
    // Maximum priority governs alerting before API 26, where channel importance does not apply.
    // The 3000 ms timeout removes the notification after three seconds on API 26 and above.
    notification.setPriority(NotificationCompat.PRIORITY_MAX)
    notification.setAutoCancel(true)
    notification.setTimeoutAfter(3000L)
    notification.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
    notification.setVibrate(longArrayOf())
    manager.notify(0, notification.build())
  }
}
