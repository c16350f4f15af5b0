/*
 * Routes navigation drawer menu taps and window insets for one NavigationView. A tap reaches
 * onMenuItemSelected, which finds the host MainActivity through the view's context and passes the
 * item to onNavigationItemSelected. That method launches an activity, opens a web or store page,
 * sends an email or shows a dialog, then closes the drawers. Most link launches catch a missing
 * handler or a security refusal and show a toast instead. Inset callbacks are handed to the
 * navigation view itself, and the incoming insets are then consumed.
 */
package app.navdrawer

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.net.toUri
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.analytics.internal.ThemeStyleHelper
import app.slider.ThemeMode
import app.util.crashIfDebug
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.donate.DonateActivity
import com.evrelix.statusbar.app.ui.home.MainActivity
import com.evrelix.statusbar.app.ui.premium.PremiumActivity
import support.DeviceInfo

/**
 * Serves as both the menu callback and the insets listener; the wrapped view is its only state.
 */
class NavigationMenuListener(
    private val navigationView: NavigationView
): MenuBuilder.Callback, OnApplyWindowInsetsListener {

    /**
     * Returns false without acting when no listener is set; otherwise closes the drawers and
     * returns true, even for ids not matched below.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // NavigationView keeps its listener private; the one this app sets is the activity that
        // holds the drawer (MainActivity), which is the view's context.
        val listener = navigationView.context as? NavigationView.OnNavigationItemSelectedListener ?: return false
        // The cast requires the context to be MainActivity. A context that implements the listener
        // but is another type throws ClassCastException here instead of returning false.
        return onNavigationItemSelected(listener as MainActivity, item)
    }

    /**
     * The drawer's item switch. MainActivity.onNavigationItemSelected hands every drawer item here.
     */
    fun onNavigationItemSelected(activity: MainActivity, item: MenuItem): Boolean {
        // There is no else branch, so an unmatched id does nothing but still closes the drawers
        // and returns true.
        when (item.itemId) {
            R.id.nav_donate -> {
                activity.startActivity(Intent(activity, DonateActivity::class.java))
            }
            R.id.nav_premium -> {
                // Started for a result under request code 4321, so the outcome comes back to the
                // activity's onActivityResult with that code; the intent carries the extra with
                // value 1.
                activity.startActivityForResult(Intent(activity, PremiumActivity::class.java).apply {
                    putExtra("extra_slide_from", 1)
                }, 4321)
                // Must come directly after the start call to replace the default transition with
                // the slide-up animations.
                activity.overridePendingTransition(R.anim.activity_slide_up_start_enter, R.anim.activity_slide_up_start_exit)
            }
            R.id.nav_translate -> {
                // A missing app for the view intent and a security refusal both end in the same
                // toast; the drawers still close afterwards.
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://appmaker.example/translate/")
                    })
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(activity, "No app found to open link", Toast.LENGTH_SHORT).show()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                    Toast.makeText(activity, "No app found to open link", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.nav_translators -> {
                // Lists the translators; the positive button repeats the nav_translate launch with
                // the same error handling, and the negative button has no listener, so it only
                // dismisses.
                MaterialAlertDialogBuilder(activity)
                    .setTitle(R.string.translators)
                    .setMessage("\u0420\u0443\u0301\u0441\u0441\u043a\u0438\u0439\n    \u0418\u0432\u0430\u043d \u041f\u0435\u0442\u0440\u043e\u0432")
                    .setPositiveButton(R.string.translate, { _, _ ->
                        try {
                            activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse("https://appmaker.example/translate/")
                            })
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                            Toast.makeText(activity, "No app found to open link", Toast.LENGTH_SHORT).show()
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                            Toast.makeText(activity, "No app found to open link", Toast.LENGTH_SHORT).show()
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            R.id.nav_faq -> {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://appmaker.example/apps/super-status-bar/faq/")
                    })
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(activity, "No app found to open link", Toast.LENGTH_SHORT).show()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                    Toast.makeText(activity, "No app found to open link", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.nav_rate -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.statusbar")).apply {
                    // NEW_DOCUMENT with MULTIPLE_TASK opens the store page in a task of its own on
                    // each launch, and NO_HISTORY keeps it out of the history stack once the user
                    // leaves it.
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                }
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    // Falls back to the web page when no app handles the store URI. If that also
                    // fails, only the stack trace is printed and no toast is shown. A
                    // SecurityException is not caught anywhere on this path.
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.statusbar")))
                    } catch (e1: ActivityNotFoundException) {
                        e1.printStackTrace()
                    }
                }
            }
            R.id.nav_play_store -> {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
                    })
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(activity, "No app found to open link", Toast.LENGTH_SHORT).show()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                    Toast.makeText(activity, "No app found to open link", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.nav_privacy_policy -> {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://appmaker.example/apps/super-status-bar/privacy-policy/")
                    })
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(activity, "No app found to open link", Toast.LENGTH_SHORT).show()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                    Toast.makeText(activity, "No app found to open link", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.nav_licenses -> {
                val notices = cc.b_2()
                notices.r.add(cc.a_2("HTextView", "https://github.com/hanks-zyh/HTextView", "HTextView contributors", bc.a_2()))
                try {
                    val title = activity.getString(R.string.notices_title)
                    val close = activity.getString(R.string.notices_close)
                    val style = activity.getString(R.string.notices_default_style)
                    // Render the notices to HTML; any failure here is not a missing resource
                    val html = try {
                        val htmlBuilder = g3.g_2(activity, 4)
                        htmlBuilder.u = notices
                        htmlBuilder.v = style
                        htmlBuilder.a()
                    } catch (e: Exception) {
                        // Wrapping the failure in IllegalStateException means it escapes the
                        // Resources.NotFoundException handler below and propagates out of the
                        // method.
                        throw IllegalStateException(e)
                    }
                    ac.e_2(activity, html, title, close).a()
                } catch (e: Resources.NotFoundException) {
                    // Only a missing string resource lands here; it is logged and reported to
                    // Crashlytics, no notices are shown, and the drawers still close.
                    Log.e("SuperStatusBar", "", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            R.id.nav_email -> {
                val subject = activity.getString(R.string.app_name)
                // The body starts with the device summary and two newlines, leaving room below it
                // for the user's text.
                val message = DeviceInfo.summary(activity) + "\n\n"
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    // A bare mailto: URI with ACTION_SENDTO limits the choice to email apps; the
                    // recipient address travels in EXTRA_EMAIL instead.
                    data = "mailto:".toUri()
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("support@appmaker.example"))
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, message)
                }
                // When no email app resolves, nothing is launched and no message is shown.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                }
            }
            // Both ids open the same feedback page.
            R.id.suggest_feature, R.id.report_bug -> {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://feedback.appmaker.example/super-status-bar")
                    })
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(activity, "No app found to open link", Toast.LENGTH_SHORT).show()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                    Toast.makeText(activity, "No app found to open link", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.nav_app_theme -> {
                // The row order here is the index used both to preselect a row and to map a pick
                // back to a ThemeMode.
                val themes = arrayOf(
                    activity.getString(R.string.app_theme_light),
                    activity.getString(R.string.app_theme_dark),
                    activity.getString(R.string.app_theme_system)
                )
                // The preselected row is the stored mode's ordinal, while a pick maps rows 0, 1
                // and 2 to LIGHT, DARK and SYSTEM. The enum must therefore declare those three in
                // that order. For example, a stored DARK with ordinal 1 preselects the second row.
                val index = when (ThemeStyleHelper.getThemePreference(activity).ordinal) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    else -> {
                        crashIfDebug()
                        // If crashIfDebug returns, the method returns false without showing the
                        // dialog or closing the drawers.
                        return false
                    }
                }
                // Picking a row saves the preference at once and leaves the dialog open; the
                // neutral button only dismisses and does not undo a saved choice.
                MaterialAlertDialogBuilder(activity)
                    .setTitle(activity.getString(R.string.app_theme))
                    .setCancelable(true)
                    .setSingleChoiceItems(themes, index) { _, which ->
                        var pref: ThemeMode? = null
                        when (which) {
                            0 -> pref = ThemeMode.LIGHT
                            1 -> pref = ThemeMode.DARK
                            2 -> pref = ThemeMode.SYSTEM
                        }
                        if (pref != null) {
                            ThemeStyleHelper.setThemePreference(activity, pref)
                        } else {
                            // Reached only for a row index outside 0..2; nothing is saved.
                            crashIfDebug()
                        }
                    }
                    .setNeutralButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
        // Runs after every branch except the early false return, so the drawers close even while a
        // dialog is shown on top.
        activity.binding.drawerLayout.closeDrawers()
        return true
    }

    /**
     * Stores the system insets in the view, adjusts the menu padding, forwards the insets to
     * the header, then consumes them so they are not dispatched any further.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        navigationView?.run {
            val systemInsets = insets
            // The inset rect, the scrim and the menu presenter are private to Material's
            // NavigationView, whose own insets listener does this job, so the insets are handed to
            // it. It stores them in the view's Rect, allocated once and reused on later passes.
            // Top padding is only recomputed when the top inset changes. It equals the inset only
            // if the header has no children and the menu sits behind the status bar; otherwise it
            // is 0. For example, a top inset of 63 with no children gives a top padding of 63.
            // The bottom padding is always reset to the bottom inset, and the current top padding
            // is kept. The insets then go on to the header.
            // Drawing is enabled only when some system inset is non-zero and a scrim is set;
            // otherwise onDraw is skipped.
            ViewCompat.dispatchApplyWindowInsets(this, systemInsets)
        }
        // The dispatch result is discarded; the returned value is derived from the incoming
        // insets.
        return insets.consumeSystemWindowInsets()
    }

    /**
     * Menu mode changes need no handling here.
     */
    override fun onMenuModeChange(menu: MenuBuilder) { }

}
