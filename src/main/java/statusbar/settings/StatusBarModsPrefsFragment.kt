/*
 * Preference page of the status bars pager for two values mirrored from system secure settings: a
 * clock seconds switch and an icon blacklist. On creation it snapshots the current icon blacklist
 * once into its own preferences, syncs the switch from the secure setting and builds the info
 * text. onAction later hands that snapshot back and unchecks the switch. While resumed, it listens
 * for preference changes and forwards the clock seconds value. Insets come either from the host
 * pager's cache when the view is created, or later through onInsetsChanged.
 */
package statusbar.settings

import ads.AdManager
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.slider.InsetData
import app.slider.InsetListener
import app.slider.SliderUtils
import app.statusbar.BlacklistManager
import app.tasks.DispatchLambda
import base.BaseActivity
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.k4_2
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.preference.SingleAdPreference
import java.util.LinkedList
import pager.PageBinding
import preview.PreviewStyleInterface
import ui.tips.TipItem
import prefs.PrefsNameProvider

class StatusBarModsPrefsFragment : PreferenceFragmentCompat(), OnSharedPreferenceChangeListener, InsetListener,
    PreviewStyleInterface {
    /**
     * Assigned in onCreate, and read by onAction and refreshBlacklist, so neither may run before
     * onCreate.
     */
    lateinit var blackListManagerModIcons: BlacklistManager
    var pagerHolder: PageBinding? = null
    override fun apply(params: ViewGroup.LayoutParams, context: Context) {
        // -1 is MATCH_PARENT, so the page spans the full width of its parent.
        params.width = -1
        params.height = f5_2.o(context)
    }

    override fun onInsetsChanged(insets: InsetData) {
        // Before the view exists there is no list to pad, so the insets are dropped. onViewCreated
        // picks up the host's cached copy instead.
        val view = listView ?: return
        SliderUtils.applyInsets(view, insets)
    }

    override fun getDropdownTips(): LinkedList<TipItem> {
        return LinkedList()
    }

    override fun onAction() {
        val bManger = blackListManagerModIcons
        val sharedPreferences: SharedPreferences =
            bManger.getSharedPreferences(PrefsNameProvider.getPrefsName(bManger), 0)
        // The snapshot saved in onCreate; a missing key becomes an empty string before it is
        // passed on.
        val backupBlacklist = sharedPreferences.getString("icon_blacklist_backup", null)
        a4_2.N(
            bManger,
            "icon_blacklist",
            backupBlacklist ?: ""
        )
        refreshBlacklist()
        val pref = findPreference<Preference>("clock_seconds")
        val seconds = pref as SwitchPreferenceCompat
        // Unchecking persists false. While the page is resumed, a change from true also reaches
        // onSharedPreferenceChanged, which forwards 0 for clock_seconds.
        val prefValue = false
        seconds.setChecked(prefValue)
    }

    override fun getPreviewView(): View? {
        return null
    }

    override fun setPreviewChangedCallback(callback: (View?) -> Unit) {}

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_status_bar_mod, rootKey)
        val pref = findPreference<Preference>("ad")
        // No ad network is served: the ad manager hides the ad row instead of loading into it.
        AdManager.instance?.loadAd(pref as SingleAdPreference)
    }

    fun refreshBlacklist() {
        val list = blackListManagerModIcons.blacklistedIcons()
        k4_2.o(
            preferenceManager.preferenceScreen,
            DispatchLambda(10, list)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adUtil = AdManager.instance
        if (adUtil != null) {
            val hostActivity = activity
            adUtil.setActivity(hostActivity as BaseActivity)
        }
        val prefManager = BlacklistManager(requireContext())
        val contentPrefs: SharedPreferences =
            prefManager.getSharedPreferences(PrefsNameProvider.getPrefsName(prefManager), 0)
        // Only the first creation takes the snapshot, so later restores return the blacklist as it
        // was when this page was first created, not as it is now. A null secure value is stored as
        // an empty string.
        if (!contentPrefs.contains("icon_blacklist_backup")) {
            val editor = contentPrefs.edit()
            val oldBlacklist =
                Settings.Secure.getString(
                    prefManager.contentResolver,
                    "icon_blacklist"
                )
            editor.putString("icon_blacklist_backup", oldBlacklist ?: "")
                .apply()
        }
        blackListManagerModIcons = prefManager
        val context = requireContext()
        val pref = findPreference<Preference>("clock_seconds") as SwitchPreferenceCompat
        // Defaults to "0", so both a null setting and a thrown exception leave the switch
        // unchecked. Only the exact value "1" checks it.
        var seconds: String? = "0"
        try {
            seconds = Settings.Secure.getString(
                context.contentResolver,
                "clock_seconds"
            )
            if (seconds == null) {
                seconds = "0"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        pref.setChecked(seconds == "1")
        k4_2.o(
            preferenceManager.preferenceScreen,
            DispatchLambda(11, this)
        )
        refreshBlacklist()
        val firstSpan = getString(R.string.status_bar_mods_info)
        val secondSpan = getString(R.string.status_bar_mods_info_notice)
        val thirdSpan = getString(R.string.not_apps_fault_manufacturer)
        // Marks where the styled part starts. With a 40-character first string, bold and the
        // notice colour cover index 40 to the end: the blank line, the notice and the manufacturer
        // text. The first string stays plain.
        val firstSpanEnd = firstSpan.length
        val ssb = SpannableStringBuilder()
        val s1 = SpannableString(firstSpan)
        ssb.append(s1)
        val s2 = SpannableString("\n\n$secondSpan")
        ssb.append(s2)
        val s3 = SpannableString(" $thirdSpan")
        ssb.append(s3)
        ssb.setSpan(
            StyleSpan(1), firstSpanEnd, ssb.length,
            18
        )
        ssb.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.importance_notce)),
            firstSpanEnd,
            ssb.length,
            0
        )
        val infoPref = findPreference<Preference>("info")
        infoPref!!.setSummary(ssb)
    }

    override fun onPause() {
        super.onPause()
        // Registered in onResume and removed here, so preference changes are only forwarded while
        // the page is resumed.
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        val context = requireContext()
        val `val`: Int
        // Keys other than clock_seconds return at once. A checked switch gives 1 and an unchecked
        // one gives 0.
        `val` = if (key == "clock_seconds") {
            if (preferences.getBoolean(key, false)) 1 else 0
        } else {
            return
        }
        a4_2.N(context, key, `val`)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = pagerHolder
        // pagerHolder is null unless it is set from outside. When it is set, its host must already
        // have cached insets, because reading an unset lateinit field throws.
        if (holder != null) {
            val prefer = holder.page
            val prefFrag = prefer as StatusBarModsPrefsFragment
            val insets = (holder.host as StatusBarsPagerFragment).cachedInsets
            prefFrag.onInsetsChanged(insets)
        }
    }
}
