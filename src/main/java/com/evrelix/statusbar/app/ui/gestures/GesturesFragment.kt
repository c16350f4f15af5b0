/*
 * Builds the gesture settings screen, where the user binds an action to each of five gestures, and
 * pushes saved changes into the live GestureController and StatusBarOverlay singletons.
 * onCreatePreferences binds the five IconPreference fields; onCreate then wires each one to
 * ActionPickerActivity with its own request code and paints the rows. A picker result returns
 * through onActivityResult, is stored in the default SharedPreferences as a key string, and is
 * replayed through onSharedPreferenceChanged, which updates the controller and repaints the row
 * through q and p. The change listener is registered only between onResume and onPause, so code
 * running outside that window calls it directly.
 */
package com.evrelix.statusbar.app.ui.gestures

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrelix.preferences.IconPreference
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.blacklist.BlacklistActivity
import com.evrelix.statusbar.app.ui.common.preference.SingleAdPreference
import com.evrelix.statusbar.app.ui.gestures.lists.ActionPickerActivity

import ads.AdManager
import app.repo.StatusBarUtils.getAppInfo
import app.dialog.ActionCallback
import com.evrelix.statusbar.room.AppDatabase
import app.gesture.ActionType
import app.gesture.GestureController
import app.slider.InsetData
import app.slider.InsetListener
import app.slider.NumberFormatUtils
import app.slider.SliderUtils
import app.statusbar.sheet.StatusBarOverlay
import app.ui.actions.PickerItemData
import app.settings.AppHelpers
import app.gestures.StatusBarConfigViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import app.data.AppShortcutDao
import app.gestures.ShortcutIconRemover
import app.repo.StatusBarUtils
import java.io.File

/**
 * Serves as its own SharedPreferences listener, as the ActionCallback whose onAction resets the
 * screen, and as an InsetListener. The lateinit preference fields are valid only after
 * onCreatePreferences has run.
 */
class GesturesFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    ActionCallback,
    InsetListener {

    /**
     * Scoped to the host activity through activityViewModels, so the fragment shares the
     * activity's instance; only configDao.premiumState is read here.
     */
    private val viewModel: StatusBarConfigViewModel by activityViewModels()

    /**
     * Bound in onCreatePreferences from their XML keys, and reading one earlier throws. Each key
     * is also sent to the picker as "extra_pref_key", and for OPEN_APP it is the argument given to
     * getAppInfo.
     */
    lateinit var singleTapPref: IconPreference
    lateinit var doubleTapPref: IconPreference
    lateinit var longPressPref: IconPreference
    lateinit var leftSwipePref: IconPreference
    lateinit var rightSwipePref: IconPreference

    /**
     * Catalogue of 21 pickable actions. It is sent to ActionPickerActivity, and p uses it to find
     * an action's icon. An iconRes of 0, as on NONE, makes p clear the icon. Being an ArrayList,
     * it is Serializable and can travel as an Intent extra. Any action that p paints through its
     * else branch must have an entry here, because the lookup result is asserted non-null.
     */
    val actions = arrayListOf(
        PickerItemData(ActionType.NONE, R.string.action_none, 0),
        PickerItemData(
            ActionType.TURN_OFF_SCREEN,
            R.string.action_turn_off_screen,
            R.drawable.ic_power,
            28
        ),
        PickerItemData(
            ActionType.OPEN_APP,
            R.string.action_open_app,
            R.drawable.ic_apps,
            isPremium = true
        ),
        PickerItemData(
            ActionType.OPEN_SHORTCUT,
            R.string.action_open_shortcut,
            R.drawable.ic_shortcut,
            isPremium = true
        ),
        PickerItemData(
            ActionType.SCREENSHOT,
            R.string.action_screenshot,
            R.drawable.ic_screenshot,
            28
        ),
        PickerItemData(
            ActionType.SPLIT_SCREEN,
            R.string.action_split_screen,
            R.drawable.ic_split_screen,
            24
        ),
        PickerItemData(
            ActionType.POWER_OFF_DIALOG,
            R.string.action_power_off_dialog,
            R.drawable.ic_plug
        ),
        PickerItemData(
            ActionType.BACK,
            R.string.action_back,
            R.drawable.ic_back
        ),
        PickerItemData(
            ActionType.HOME,
            R.string.action_home,
            R.drawable.ic_home
        ),
        PickerItemData(
            ActionType.RECENTS,
            R.string.action_recents,
            R.drawable.ic_recents
        ),
        PickerItemData(
            ActionType.TORCH,
            R.string.action_torch,
            R.drawable.ic_torch,
            isPremium = true
        ),
        PickerItemData(
            ActionType.TOGGLE_ROTATION,
            R.string.action_toggle_rotation,
            R.drawable.ic_rotate_auto,
            isPremium = true
        ),
        PickerItemData(
            ActionType.TOGGLE_DND,
            R.string.action_toggle_dnd,
            R.drawable.aosp_dnd
        ),
        PickerItemData(
            ActionType.EXPAND_NOTIFICATIONS,
            R.string.action_expand_notification, R.drawable.ic_notification_panel
        ),
        PickerItemData(
            ActionType.EXPAND_QUICK_SETTINGS,
            R.string.action_expand_quick_settings,
            R.drawable.ic_quick_settings_panel
        ),
        PickerItemData(
            ActionType.SET_BRIGHTNESS,
            R.string.action_set_brightness,
            R.drawable.brightness
        ),
        PickerItemData(
            ActionType.SET_MEDIA_VOLUME,
            R.string.action_set_media_volume,
            R.drawable.music
        ),
        PickerItemData(
            ActionType.SET_RING_VOLUME,
            R.string.action_set_ring_volume,
            R.drawable.ic_ring_volume
        ),
        PickerItemData(
            ActionType.SET_NOTIFICATION_VOLUME,
            R.string.action_set_notification_volume,
            R.drawable.notifications
        ),
        PickerItemData(
            ActionType.SET_ALARM_VOLUME,
            R.string.action_set_alarm_volume,
            R.drawable.alarm
        ),
        PickerItemData(
            ActionType.SET_VOICE_CALL_VOLUME,
            R.string.action_set_voice_call_volume,
            R.drawable.ic_phone_in_talk
        )
    )

    /**
     * Wires the click handlers and paints the rows. This must come after super.onCreate, because
     * PreferenceFragmentCompat calls onCreatePreferences from there and that is where the lateinit
     * fields are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Slider-style actions (brightness and the five volumes) are offered for taps and long
        // press but not for swipes.
        val excludedFromSwipes = listOf(
            ActionType.SET_BRIGHTNESS,
            ActionType.SET_VOICE_CALL_VOLUME,
            ActionType.SET_ALARM_VOLUME,
            ActionType.SET_NOTIFICATION_VOLUME,
            ActionType.SET_RING_VOLUME,
            ActionType.SET_MEDIA_VOLUME
        )
        // The 21 entries minus these 6 leave 15 for the swipe pickers. filterTo(ArrayList()) keeps
        // the concrete ArrayList type that putExtra accepts as a Serializable.
        val swipeActions = actions.filterTo(ArrayList()) { it.action !in excludedFromSwipes }

        // One Intent per preference, never shared. o writes "extra_pref_key" into the Intent it
        // receives, so two preferences sharing an Intent would both send whichever key was written
        // last.
        val actionsExtra = Intent(context, ActionPickerActivity::class.java)
            .putExtra("extra_list_data", actions)
        val actionsExtra2 = Intent(context, ActionPickerActivity::class.java)
            .putExtra("extra_list_data", actions)
        val actionsExtra3 = Intent(context, ActionPickerActivity::class.java)
            .putExtra("extra_list_data", actions)
        val swipeActionsExtra = Intent(context, ActionPickerActivity::class.java)
            .putExtra("extra_list_data", swipeActions)
        val swipeActionsExtra2 = Intent(context, ActionPickerActivity::class.java)
            .putExtra("extra_list_data", swipeActions)

        // Request codes: 0 single tap, 1 double tap, 2 swipe left, 3 swipe right, 4 long press
        o(singleTapPref, 0, actionsExtra)
        o(doubleTapPref, 1, actionsExtra2)
        o(longPressPref, 4, actionsExtra3)
        o(leftSwipePref, 2, swipeActionsExtra)
        o(rightSwipePref, 3, swipeActionsExtra2)

        // Paints all five rows from the stored actions before any picker result arrives.
        r()

        // Repaints all rows whenever premium state emits a value different from the last one. With
        // the fragment as lifecycle owner, updates stop after it is destroyed. LiveData delivers
        // its latest value on start, so r also runs again then.
        viewModel.configDao.premiumState.asLiveData().distinctUntilChanged().observe(this) { r() }
    }

    /**
     * Inflates R.xml.pref_gestures and resolves the preferences this class needs. Each lookup is
     * asserted non-null, so a key missing from the XML fails here rather than on first use.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_gestures, rootKey)

        val context = requireContext()

        singleTapPref = findPreference(context.getString(R.string.key_single_tap_action))!!
        doubleTapPref = findPreference(context.getString(R.string.key_double_tap_action))!!
        longPressPref = findPreference(context.getString(R.string.key_long_press_action))!!
        leftSwipePref = findPreference(context.getString(R.string.key_swipe_left_action))!!
        rightSwipePref = findPreference(context.getString(R.string.key_swipe_right_action))!!

        // Blacklist preference
        findPreference<Preference>(context.getString(R.string.key_gesture_app_blacklist))!!.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // The blacklist activity receives the current gesture blacklist as an extra. Request
            // code 5 routes its result to the blacklist branch of onActivityResult.
            val extra = Intent(context, BlacklistActivity::class.java)
                .putExtra("extra_blacklist_array", AppHelpers.getGestureAppBlacklist(context))
            startActivityForResult(extra, 5)
            // Returning true marks the click as handled.
            true
        }

        val adPref = findPreference<SingleAdPreference>("ad")!!
        // When AdManager has no instance, nothing is loaded into the ad preference.
        AdManager.instance?.loadAd(adPref)

        // The Android 12 info row is made visible only from API 31 upward. On older versions it
        // keeps the visibility set in the XML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            findPreference<Preference>("android12_fullscreen_info")!!.isVisible = true
        }
    }

    override fun onPause() {
        super.onPause()
        // The listener lives only while the fragment is resumed. A change made while paused, such
        // as a picker result, must be applied by calling onSharedPreferenceChanged directly.
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Applies one changed setting to the live services. Each branch re-reads the value through
     * AppHelpers, or directly from the default SharedPreferences, rather than from the argument. A
     * branch does nothing to a service whose instance is null. A null key matches no branch.
     * requireContext throws if this runs while the fragment is detached.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        val context = requireContext()

        when (key) {
            context.getString(R.string.key_vibrate_on_gesture) -> {
                GestureController.instance?.hapticEnabled = AppHelpers.isVibrateOnGesture(context)
            }
            context.getString(R.string.key_drag_action) -> {
                GestureController.instance?.let {
                    it.autoBrightnessEnabled = AppHelpers.isDragActionEnabled(context)
                    it.updateSwipeState()
                }
            }
            context.getString(R.string.key_enable_gestures) -> {
                GestureController.instance?.let {
                    it.swipeEnabled = AppHelpers.isGesturesEnabled(context)
                    it.updateSwipeState()
                }
            }
            // The five action branches follow one pattern: set the controller field, call
            // updateControllers, then updateSwipeState. q then repaints the matching row, and it
            // runs even when no controller exists, so the row still reflects the stored value.
            context.getString(R.string.key_single_tap_action) -> {
                val action = AppHelpers.getSingleTapAction(context)
                GestureController.instance?.let {
                    it.singleTapAction = action
                    it.updateControllers()
                    it.updateSwipeState()
                }
                // In this branch key equals a resource string, so it is non-null.
                q(key!!, action)
            }
            context.getString(R.string.key_double_tap_action) -> {
                val action = AppHelpers.getDoubleTapAction(context)
                GestureController.instance?.let {
                    it.doubleTapAction = action
                    it.updateControllers()
                    it.updateSwipeState()
                }
                q(key!!, action)
            }
            context.getString(R.string.key_long_press_action) -> {
                val action = AppHelpers.getLongPressAction(context)
                GestureController.instance?.let {
                    it.longPressAction = action
                    it.updateControllers()
                    it.updateSwipeState()
                }
                q(key!!, action)
            }
            context.getString(R.string.key_swipe_left_action) -> {
                val action = AppHelpers.getSwipeLeftAction(context)
                GestureController.instance?.let {
                    it.swipeLeftAction = action
                    it.updateControllers()
                    it.updateSwipeState()
                }
                q(key!!, action)
            }
            context.getString(R.string.key_swipe_right_action) -> {
                val action = AppHelpers.getSwipeRightAction(context)
                GestureController.instance?.let {
                    it.swipeRightAction = action
                    it.updateControllers()
                    it.updateSwipeState()
                }
                q(key!!, action)
            }
            context.getString(R.string.key_quick_expand_position) -> {
                GestureController.instance?.let {
                    it.sliderSteps = AppHelpers.getQuickExpandPosition(context)
                    it.updateSwipeState()
                }
            }
            context.getString(R.string.key_show_in_fullscreen_gestures) -> {
                // The overlay flags are read straight from the default SharedPreferences, falling
                // back to the resource default when the key is absent.
                StatusBarOverlay.instance?.let { overlay ->
                    overlay.showInFullscreen = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                        context.getString(R.string.key_show_in_fullscreen_gestures),
                        context.resources.getBoolean(R.bool.default_show_in_fullscreen_gestures)
                    )
                }
            }
            context.getString(R.string.key_force_disabled_in_fullscreen_gestures) -> {
                StatusBarOverlay.instance?.let { overlay ->
                    overlay.forceDisabledInFullscreen = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                        context.getString(R.string.key_force_disabled_in_fullscreen_gestures),
                        context.resources.getBoolean(R.bool.default_force_disabled_in_fullscreen_gestures)
                    )
                }
            }
            context.getString(R.string.key_gesture_app_blacklist) -> {
                GestureController.instance?.let {
                    // The set stored by the request-code-5 branch of onActivityResult arrives here
                    // and becomes the controller's excludedApps.
                    it.excludedApps =
                        AppHelpers.getGestureAppBlacklist(context)
                    it.updateSwipeState()
                }
            }
        }
    }

    override fun onInsetsChanged(insets: InsetData) {
        // Hands the new insets and the preference list view to SliderUtils.applyInsets.
        SliderUtils.applyInsets(listView, insets)
    }

    /**
     * Resets every setting on this screen to its resource default. Shortcut cleanup is launched
     * first, while the stored keys still name OPEN_SHORTCUT. The five actions are then written and
     * replayed, and finally the switches and the list are reset through their preferences.
     */
    override fun onAction() {
        val context = requireContext()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        val prefsToCheck = listOf(
            singleTapPref.key,
            doubleTapPref.key,
            longPressPref.key,
            leftSwipePref.key,
            rightSwipePref.key
        )

        val db = AppDatabase.getInstance(context).getItemDao()
        // For each gesture whose stored action parses to OPEN_SHORTCUT, deleting its shortcut is
        // launched on the main dispatcher and moved to IO inside removeShortcut; onAction does not
        // wait for it. No other action needs cleanup. A missing value falls back to the
        // none-action key string.
        prefsToCheck.forEach { key ->
            val action = AppHelpers.parseAction(
                context,
                NumberFormatUtils.getPreferences(context, context, 0)
                    .getString(key, context.getString(R.string.key_action_none))!!
            )
            when (action) {
                ActionType.OPEN_SHORTCUT -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        removeShortcut(key, context, db)
                    }
                }
                else -> {}
            }
        }

        // apply() writes to disk in the background but updates the in-memory values at once, so
        // the AppHelpers reads in the calls below already see the defaults.
        prefs.edit()
            .putString(singleTapPref.key, getString(R.string.default_action_single_tap))
            .putString(doubleTapPref.key, getString(R.string.default_action_double_tap))
            .putString(longPressPref.key, getString(R.string.default_action_long_press))
            .putString(leftSwipePref.key, getString(R.string.default_action_swipe_left))
            .putString(rightSwipePref.key, getString(R.string.default_action_swipe_right))
            .apply()

        // Replayed by hand so the controller and the rows update even when the listener is not
        // registered. When it is registered, the same branch may run twice, which writes the same
        // values again.
        onSharedPreferenceChanged(prefs, singleTapPref.key)
        onSharedPreferenceChanged(prefs, doubleTapPref.key)
        onSharedPreferenceChanged(prefs, longPressPref.key)
        onSharedPreferenceChanged(prefs, leftSwipePref.key)
        onSharedPreferenceChanged(prefs, rightSwipePref.key)

        (findPreference<SwitchPreferenceCompat>(context.getString(R.string.key_enable_gestures))!!)
            .setChecked(resources.getBoolean(R.bool.default_enable_gestures))
        (findPreference<SwitchPreferenceCompat>(context.getString(R.string.key_drag_action))!!)
            .setChecked(resources.getBoolean(R.bool.default_action_drag))
        (findPreference<SwitchPreferenceCompat>(context.getString(R.string.key_vibrate_on_gesture))!!)
            .setChecked(resources.getBoolean(R.bool.default_vibrate_on_gesture))

        (findPreference<ListPreference>(context.getString(R.string.key_quick_expand_position))!!)
            .setValue(
                getString(R.string.default_quick_expand_position)
            )

        (findPreference<SwitchPreferenceCompat>(context.getString(R.string.key_show_in_fullscreen_gestures))!!)
            .setChecked(resources.getBoolean(R.bool.default_show_in_fullscreen_gestures))
        (findPreference<SwitchPreferenceCompat>(context.getString(R.string.key_force_disabled_in_fullscreen_gestures))!!)
            .setChecked(resources.getBoolean(R.bool.default_force_disabled_in_fullscreen_gestures))
    }

    /**
     * Stamps the preference key into the Intent as "extra_pref_key" and makes a click open the
     * picker with requestCode, which onActivityResult maps back to a preference key. The listener
     * captures this one Intent, so every click sends the same extras. Returning true consumes the
     * click.
     */
    fun o(pref: Preference, requestCode: Int, extra: Intent) {
        extra.putExtra("extra_pref_key", pref.key)
        pref.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                startActivityForResult(extra, requestCode)
                return@OnPreferenceClickListener true
            }
    }

    /**
     * Receives picker results. They arrive before onResume re-registers the listener, so each
     * branch replays its change itself. A cancelled result or null data changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val context = requireContext()

        // 0..4 come from the action pickers, 5 from the app blacklist picker
        when (requestCode) {
            in 0..4 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val prefs = PreferenceManager.getDefaultSharedPreferences(context)

                    // A successful result without an item is logged, recorded in Crashlytics as a
                    // non-fatal exception, and dropped.
                    val listData = data.getSerializableExtra("extra_list_data_item") as PickerItemData?
                    if (listData == null) {
                        val e = RuntimeException("listData null")
                        Log.e("SuperStatusBar", "", e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                        return
                    }

                    // Maps the picked enum back to the key string that AppHelpers parses. The when
                    // has no else, so a new ActionType will not compile until it gets a branch
                    // here and in p.
                    val actionStr = when (listData.action) {
                        ActionType.NONE -> context.getString(R.string.key_action_none)
                        ActionType.TURN_OFF_SCREEN -> context.getString(R.string.key_action_turn_off_screen)
                        ActionType.OPEN_APP -> context.getString(R.string.key_action_open_app)
                        ActionType.OPEN_SHORTCUT -> context.getString(R.string.key_action_open_shortcut)
                        ActionType.SCREENSHOT -> context.getString(R.string.key_action_screenshot)
                        ActionType.PREVIOUS_APP -> context.getString(R.string.key_action_previous_app)
                        ActionType.NEXT_APP -> context.getString(R.string.key_action_next_app)
                        ActionType.SPLIT_SCREEN -> context.getString(R.string.key_action_split_screen)
                        ActionType.POWER_OFF_DIALOG -> context.getString(R.string.key_action_power_off_dialog)
                        ActionType.BACK -> context.getString(R.string.key_action_back)
                        ActionType.HOME -> context.getString(R.string.key_action_home)
                        ActionType.RECENTS -> context.getString(R.string.key_action_recents)
                        ActionType.TORCH -> context.getString(R.string.key_action_torch)
                        ActionType.TOGGLE_ROTATION -> context.getString(R.string.key_action_toggle_rotation)
                        ActionType.EXPAND_NOTIFICATIONS -> context.getString(R.string.key_action_expand_notification)
                        ActionType.EXPAND_QUICK_SETTINGS -> context.getString(R.string.key_action_expand_quick_settings)
                        ActionType.SET_BRIGHTNESS -> context.getString(R.string.key_action_set_brightness)
                        ActionType.SET_MEDIA_VOLUME -> context.getString(R.string.key_action_set_media_volume)
                        ActionType.SET_RING_VOLUME -> context.getString(R.string.key_action_set_ring_volume)
                        ActionType.SET_NOTIFICATION_VOLUME -> context.getString(R.string.key_action_set_notification_volume)
                        ActionType.SET_ALARM_VOLUME -> context.getString(R.string.key_action_set_alarm_volume)
                        ActionType.SET_VOICE_CALL_VOLUME -> context.getString(R.string.key_action_set_voice_call_volume)
                        ActionType.TOGGLE_DND -> context.getString(R.string.key_action_toggle_dnd)
                    }

                    // Uses the same codes that o assigned. For example, code 2 came from
                    // leftSwipePref, so the swipe-left key is written. Within 0..4 the else is
                    // never reached.
                    val prefKey = when (requestCode) {
                        0 -> getString(R.string.key_single_tap_action)
                        1 -> getString(R.string.key_double_tap_action)
                        2 -> getString(R.string.key_swipe_left_action)
                        3 -> getString(R.string.key_swipe_right_action)
                        4 -> getString(R.string.key_long_press_action)
                        else -> return
                    }

                    prefs.edit().putString(prefKey, actionStr).apply()
                    // Runs the matching action branch, which updates GestureController and
                    // repaints that row through q; r then repaints all five rows.
                    onSharedPreferenceChanged(prefs, prefKey)

                    r()
                }
            }
            5 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The blacklist picker returns a String array. It is stored as a set that
                    // replaces the previous one, so duplicates collapse and order is lost.
                    val pickedApps = data.getStringArrayExtra("extra_list_data_item")
                    if (pickedApps != null) {
                        val key = context.getString(R.string.key_gesture_app_blacklist)
                        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                        prefs.edit().putStringSet(key, pickedApps.toSet()).apply()
                        onSharedPreferenceChanged(prefs, key)
                    }
                }
            }
        }
    }

    /**
     * Repaints the preference with the given key. The key must name an IconPreference on this
     * screen, or the non-null assertion or the cast throws.
     */
    fun q(key: String, action: ActionType) {
        val pref = findPreference<Preference>(key)!!
        p(pref as IconPreference, action)
    }

    /**
     * Reads each gesture's stored action through AppHelpers and repaints its row. Every call
     * redraws all five.
     */
    fun r() {
        val context = requireContext()

        p(
            singleTapPref,
            AppHelpers.getSingleTapAction(context)
        )
        p(
            doubleTapPref,
            AppHelpers.getDoubleTapAction(context)
        )
        p(
            longPressPref,
            AppHelpers.getLongPressAction(context)
        )
        p(
            leftSwipePref,
            AppHelpers.getSwipeLeftAction(context)
        )
        p(
            rightSwipePref,
            AppHelpers.getSwipeRightAction(context)
        )
    }

    /**
     * Paints one gesture row. OPEN_APP and OPEN_SHORTCUT show the bound target's label and icon.
     * Every other action shows its fixed string and its icon from actions, tinted with the theme's
     * secondary text color. The icon is stored in iconDrawable, and iconView is set as well when
     * it is non-null.
     */
    fun p(pref: IconPreference, action: ActionType) {
        val context = requireContext()

        when (action) {
            ActionType.OPEN_APP -> {
                // When getAppInfo returns null, the row keeps whatever summary and icon it already
                // had.
                getAppInfo(context, pref.key!!)?.let { appInfo ->
                    pref.run {
                        summary = appInfo.label
                        iconDrawable = appInfo.icon
                        iconView?.setImageDrawable(appInfo.icon)
                        setIconColor(null)
                    }
                }
            }
            ActionType.OPEN_SHORTCUT -> {
                // The shortcut lookup reads the database, so it runs in a coroutine, and the row
                // changes only after p has returned.
                GlobalScope.launch(Dispatchers.Main) {
                    updateShortcutPref(pref, context)
                }
            }
            else -> {
                // Uses one display string per ActionType, matching the key strings chosen in
                // onActivityResult.
                pref.summary = when (action) {
                    ActionType.NONE -> context.getString(R.string.action_none)
                    ActionType.TURN_OFF_SCREEN -> context.getString(R.string.action_turn_off_screen)
                    ActionType.OPEN_APP -> context.getString(R.string.action_open_app)
                    ActionType.OPEN_SHORTCUT -> context.getString(R.string.action_open_shortcut)
                    ActionType.SCREENSHOT -> context.getString(R.string.action_screenshot)
                    ActionType.PREVIOUS_APP -> context.getString(R.string.action_previous_app)
                    ActionType.NEXT_APP -> context.getString(R.string.action_next_app)
                    ActionType.SPLIT_SCREEN -> context.getString(R.string.action_split_screen)
                    ActionType.POWER_OFF_DIALOG -> context.getString(R.string.action_power_off_dialog)
                    ActionType.BACK -> context.getString(R.string.action_back)
                    ActionType.HOME -> context.getString(R.string.action_home)
                    ActionType.RECENTS -> context.getString(R.string.action_recents)
                    ActionType.TORCH -> context.getString(R.string.action_torch)
                    ActionType.TOGGLE_ROTATION -> context.getString(R.string.action_toggle_rotation)
                    ActionType.EXPAND_NOTIFICATIONS -> context.getString(R.string.action_expand_notification)
                    ActionType.EXPAND_QUICK_SETTINGS -> context.getString(R.string.action_expand_quick_settings)
                    ActionType.SET_BRIGHTNESS -> context.getString(R.string.action_set_brightness)
                    ActionType.SET_MEDIA_VOLUME -> context.getString(R.string.action_set_media_volume)
                    ActionType.SET_RING_VOLUME -> context.getString(R.string.action_set_ring_volume)
                    ActionType.SET_NOTIFICATION_VOLUME -> context.getString(R.string.action_set_notification_volume)
                    ActionType.SET_ALARM_VOLUME -> context.getString(R.string.action_set_alarm_volume)
                    ActionType.SET_VOICE_CALL_VOLUME -> context.getString(R.string.action_set_voice_call_volume)
                    ActionType.TOGGLE_DND -> context.getString(R.string.action_toggle_dnd)
                }
                actions.find { it.action == action }!!.let {
                    // An iconRes of 0 (only NONE in actions) clears the icon in both places.
                    if (it.iconRes == 0) {
                        pref.run {
                            iconDrawable = null
                            iconView?.setImageDrawable(null)
                        }
                    } else {
                        pref.run {
                            val drawable = this.context.getDrawable(it.iconRes)
                            iconDrawable = drawable
                            iconView?.setImageDrawable(drawable)
                        }
                    }
                }

                val iconColor = TypedValue()
                // With resolveRefs set to true, references are followed, so data ends up holding
                // the final color integer used as the tint.
                context.theme.resolveAttribute(R.attr.colorTextSecondary, iconColor, true)
                pref.setIconColor(iconColor.data)
            }
        }
    }

    /**
     * Deletes the shortcut bound to a gesture key: its icon file, then its row
     * (ShortcutIconRemover's body, run off the main thread).
     */
    suspend fun removeShortcut(key: String, context: Context, dao: AppShortcutDao) {
        // The calling coroutine on the main dispatcher suspends until the IO work finishes.
        withContext(Dispatchers.IO) {
            ShortcutIconRemover(key, context, dao, null).l(Unit)
        }
    }

    /**
     * Shows the shortcut bound to a gesture preference: its name as the summary and its stored
     * icon (kept in the app's "imageDir") untinted. Nothing changes when no shortcut is stored.
     */
    suspend fun updateShortcutPref(pref: IconPreference, context: Context) {
        // Two lookups run on IO. The gesture key maps to a shortcut key, which then finds the
        // database row. If either step yields null, the function returns without touching the row.
        val shortcut = withContext(Dispatchers.IO) {
            StatusBarUtils.getShortcutKey(context, pref.key!!)?.let {
                AppDatabase.getInstance(context).getItemDao().findShortcut(it)
            }
        } ?: return
        // getDir with mode 0 (private) returns the directory under the app's data, creating it if
        // needed. The stored icon path is resolved relative to it.
        val dir = ContextWrapper(context.applicationContext).getDir("imageDir", 0)
        // createFromPath returns null when the file is missing or cannot be decoded, and the row
        // then shows no icon.
        val icon = Drawable.createFromPath(File(dir, shortcut.shortcutIconFilePath).path)
        pref.summary = shortcut.shortcutName
        pref.iconDrawable = icon
        pref.iconView?.setImageDrawable(icon)
        pref.setIconColor(null)
    }
}
