/*
 * Implements one function type that switches on an integer kind to run one of many unrelated
 * callbacks, casting the stored receiver and the incoming argument to the types that kind expects.
 * A caller fixes kind and receiver at construction, and each invoke call supplies the argument; an
 * argument of the wrong type throws ClassCastException. Many branches react to a premium flag or
 * purchase state by unlocking a preference screen or an adapter. Others update DataStore
 * preferences, format a serial descriptor element, replace corrupt session data or read one
 * shortcut row. Side-effect branches return Unit; the rest return null, a String, SessionData, an
 * AppShortcutEntity or the processor's result.
 */
package app.tasks

import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import androidx.sqlite.SQLiteConnection
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.material.navigation.NavigationView
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.preference.StatusBarIconBlacklistSwitchPreference
import com.evrelix.statusbar.app.ui.gestures.GesturesFragment
import com.evrelix.statusbar.app.ui.gestures.lists.ActionPickerActivity
import com.evrelix.statusbar.app.ui.home.MainActivity
import com.evrelix.statusbar.app.ui.preview.style.StylePreviewActivity
import com.evrelix.statusbar.app.ui.sliders.MainSliderFragment
import com.evrelix.statusbar.app.ui.ticker.StatusBarTickerFragment
import java.util.ArrayList
import app.ui.batterybar.BatteryBarFragment
import billing.PurchaseChecks
import billing.PurchaseState
import completion.Completion
import completion.CompletionSource
import app.overlay.ConnectionHandle
import kotlinx.serialization.descriptors.SerialDescriptor
import evvivan.EvviVanFragment
import listeners.PreferenceListener
import prefs.PremiumPreferenceHelper
import sessions.SessionData
import sessions.SessionStore
import statusbar.settings.StatusBarModsPrefsFragment
import statusbar.settings.StatusBarSettingsFragment
import app.data.AppShortcutEntity
import stats.DailyStats
import app.signal.Task

/**
 * Function object shared by several call sites; [kind] selects which body runs against [receiver].
 */
class DispatchLambda(
    val kind: Int,
    val receiver: Any?
) : (Any?) -> Any? {

    /**
     * Fixes kind 8 with the completion as receiver, so invoking the object completes it with null
     * whatever argument is passed.
     */
    constructor(completion: Completion, source: CompletionSource) : this(8, completion)

    /**
     * The receiver's type depends on the kind, so each branch casts it before use; any kind
     * outside 0 to 17 falls through to the ActionPickerActivity branch.
     */
    override fun invoke(obj: Any?): Any? = when (kind) {
        0 -> {
            val holder = receiver as ConnectionHolder
            val handle = obj as ConnectionHandle
            // Kind 0 only stores the incoming handle on the holder, replacing any earlier one.
            holder.handle = handle
            Unit
        }
        1 -> {
            val processor = receiver as Processor
            val task = obj as Task
            // Kind 1 returns whatever process yields for the task rather than Unit.
            processor.process(task)
        }
        2 -> {
            val activity = receiver as MainActivity
            val state = obj as PurchaseState
            state.toString()
            val viewModel = activity.viewModel
            val premium = PurchaseChecks.isPurchased(state)
            // A null token makes removeCallbacksAndMessages drop every pending callback and
            // message on this handler.
            activity.handler.removeCallbacksAndMessages(null)
            val binding = activity.binding
            // The premium menu entry stays visible until the purchase state counts as purchased,
            // then it is hidden.
            binding.navView.menu.findItem(R.id.nav_premium).setVisible(!premium)
            Unit
        }
        3 -> {
            val fragment = receiver as EvviVanFragment
            val enabled = obj as Boolean
            if (enabled) {
                val screen = fragment.preferenceManager.preferenceScreen
                PremiumPreferenceHelper.unlock(screen)
            }
            Unit
        }
        4 -> {
            val stats = receiver as DailyStats
            val preferences = obj as MutablePreferences
            val countKey = DailyStats.COUNT_KEY
            // Only Set values are trimmed; keys holding other value types are left untouched.
            val map = preferences.asMap()
            var count = 0L
            // Each set entry keeps only the current day's code; sets without it are removed.
            for ((key, value) in map) {
                if (value !is Set<*>) {
                    continue
                }
                @Suppress("UNCHECKED_CAST")
                val preferencesKey = key as Preferences.Key<Set<String>>
                val set = value as Set<*>
                val currentCode = stats.formatDay(System.currentTimeMillis())
                if (!set.contains(currentCode)) {
                    preferences.remove(preferencesKey)
                    continue
                }
                // Example: if the stored set is {A, B} and today's code is B, it becomes {B} and
                // count rises by one, while a set {A} alone is removed.
                val singletonSet = java.util.Set.of(currentCode)
                preferences[preferencesKey] = singletonSet
                count++
            }
            // Count is the number of sets that survived. For example, two of three sets holding
            // today's code store 2 under the count key, and zero survivors remove the key instead
            // of storing 0.
            if (count == 0L) {
                preferences.remove(countKey)
            } else {
                preferences[countKey] = count
            }
            // Kind 4 edits the MutablePreferences it receives in place and returns null.
            null
        }
        5 -> {
            // If the element is the collection itself, a placeholder is printed instead, which
            // avoids endless recursion when a collection contains itself.
            if (obj === receiver) "(this Collection)" else obj.toString()
        }
        6 -> {
            val activity = receiver as StylePreviewActivity
            val enabled = obj as Boolean
            if (enabled) {
                // The adapter may still be null here, in which case the premium flag is not
                // applied.
                activity.adapter?.let { adapter ->
                    adapter.isPremium = true
                    adapter.notifyDataSetChanged()
                }
            }
            Unit
        }
        7 -> {
            val fragment = receiver as MainSliderFragment
            val enabled = obj as Boolean
            if (enabled) {
                val screen = fragment.preferenceManager.preferenceScreen
                PremiumPreferenceHelper.unlock(screen)
            }
            Unit
        }
        8 -> {
            (receiver as Completion).complete(null)
            Unit
        }
        9 -> {
            val fragment = receiver as StatusBarSettingsFragment
            val state = obj as PurchaseState
            val viewModel = fragment.viewModel
            if (PurchaseChecks.isPurchased(state)) {
                // A null preference manager skips the unlock entirely.
                fragment.preferenceManager?.let { manager ->
                    val screen = manager.preferenceScreen
                    PremiumPreferenceHelper.unlock(screen)
                }
            }
            Unit
        }
        10 -> {
            val list = receiver as ArrayList<*>
            val preference = obj as Preference
            if (preference is StatusBarIconBlacklistSwitchPreference) {
                val iconPreference = preference as StatusBarIconBlacklistSwitchPreference
                // The switch is on only when its key is absent from the list. For example, a key
                // found in the list turns the switch off.
                iconPreference.isChecked = !list.contains(iconPreference.key)
            }
            Unit
        }
        11 -> {
            val fragment = receiver as StatusBarModsPrefsFragment
            val preference = obj as Preference
            if (preference is SwitchPreferenceCompat) {
                val switchPreference = preference as SwitchPreferenceCompat
                // Only switch preferences get the listener; other preference types are left
                // without one.
                switchPreference.onPreferenceChangeListener = PreferenceListener(fragment, 1, switchPreference)
            }
            Unit
        }
        12 -> {
            val fragment = receiver as BatteryBarFragment
            val enabled = obj as Boolean
            if (enabled) {
                val screen = fragment.preferenceManager.preferenceScreen
                PremiumPreferenceHelper.unlock(screen)
            }
            Unit
        }
        13 -> {
            val fragment = receiver as StatusBarTickerFragment
            val enabled = obj as Boolean
            if (enabled) {
                val screen = fragment.preferenceManager.preferenceScreen
                PremiumPreferenceHelper.unlock(screen)
            }
            Unit
        }
        14 -> {
            val descriptor = receiver as SerialDescriptor
            // Example: for an element named id whose descriptor's serialName is kotlin.Int, the
            // result is "id: kotlin.Int".
            val index = obj as Int
            "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
        }
        15 -> {
            val store = receiver as SessionStore
            val exception = obj as CorruptionException
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
            // Instead of passing the corruption on, the exception is logged and a fresh
            // SessionData is returned, built from a newly generated session with the other two
            // fields null.
            SessionData(store.sessionGenerator.generateNewSession(null), null, null)
        }
        16 -> {
            val fragment = receiver as GesturesFragment
            val enabled = obj as Boolean
            if (enabled) {
                val screen = fragment.preferenceManager.preferenceScreen
                PremiumPreferenceHelper.unlock(screen)
            }
            Unit
        }
        17 -> {
            val keyPattern = receiver as String
            val connection = obj as SQLiteConnection
            // The bound pattern goes to LIKE, so wildcard characters in it match more than one
            // key, but only the first returned row is used.
            val statement = connection.prepare("SELECT * FROM app_shortcuts WHERE `key` LIKE ?")
            try {
                // SQLite parameter indices start at 1.
                statement.bindText(1, keyPattern)
                // The five values obtained from the column names are later used as getText
                // indices.
                val indexKey = f5_2.l(statement, "key")
                val indexPkg = f5_2.l(statement, "package_name")
                val indexName = f5_2.l(statement, "shortcut_name")
                val indexIcon = f5_2.l(statement, "shortcut_icon_file_path")
                val indexUri = f5_2.l(statement, "click_uri")
                // When step returns false, no row matched and the branch returns null.
                if (statement.step()) {
                    val key = statement.getText(indexKey)
                    val pkg = statement.getText(indexPkg)
                    val name = statement.getText(indexName)
                    val icon = statement.getText(indexIcon)
                    val uri = statement.getText(indexUri)
                    AppShortcutEntity(key, pkg, name, icon, uri)
                } else {
                    null
                }
            } finally {
                // Closing in finally releases the statement whether the read succeeds or throws.
                statement.close()
            }
        }
        else -> {
            val activity = receiver as ActionPickerActivity
            val enabled = obj as Boolean
            if (enabled) {
                val adapter = activity.adapter
                // Unlike kind 6, this adapter is read without a null check.
                adapter.isPremium = true
                adapter.notifyDataSetChanged()
            }
            Unit
        }
    }
}
