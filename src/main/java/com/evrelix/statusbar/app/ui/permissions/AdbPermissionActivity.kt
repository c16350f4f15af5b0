/*
 * Guides the user through granting a secure-settings permission to the app, either by copying a
 * shell command to run over adb or by running the grant through a root shell. onCreate builds a
 * view binding by hand and checks every required view before use. It then fills in the command,
 * the optional info text and the status. updatePermissionStatus is the single place that reads the
 * grant state, updates the status toggle and shows a snackbar, and the root and refresh buttons
 * both end there. finish reports RESULT_OK to the caller only when the check passes.
 */
package com.evrelix.statusbar.app.ui.permissions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import bindings.ScreenBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.PreferenceCategoryView
import com.evrelix.statusbar.app.ui.common.widgets.CopyTextButton
import com.evrelix.statusbar.app.ui.common.widgets.PermissionStatusTextToggle
import com.topjohnwu.superuser.Shell
import common.IncludeBinding
import errors.ErrorReporter
import listeners.CopyListener
import app.tasks.TickerPrefs
import app.analytics.internal.ThemeStyleHelper

class AdbPermissionActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned only after every required view is found; if a view is missing it stays unset, and
     * reading it throws.
     */
    lateinit var binding: ScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so the window is set up with it.
        ThemeStyleHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_adb_permissions, null, false)
        // missingId always holds the ID currently being checked, so the error at the end names the
        // first view that was absent. Each nested check moves it forward before looking.
        var missingId = R.id.adb_permission_command
        val commandView = ViewBindings.findChildViewById<View>(view, R.id.adb_permission_command)
        if (commandView != null) {
            // The included command view gets its own checks and errors, which name its missing
            // child instead of an outer layout ID.
            var commandMissingId = R.id.copy_btn
            if (ViewBindings.findChildViewById<AppCompatImageView>(commandView, R.id.copy_btn) == null) {
                ErrorReporter.throwNullPointer("Missing required view with ID: " + commandView.resources.getResourceName(commandMissingId))
                return
            }
            commandMissingId = R.id.copy_textview
            if (ViewBindings.findChildViewById<TextView>(commandView, R.id.copy_textview) == null) {
                ErrorReporter.throwNullPointer("Missing required view with ID: " + commandView.resources.getResourceName(commandMissingId))
                return
            }
            val commandBinding = IncludeBinding(commandView as CopyTextButton)
            missingId = R.id.adb_tutorial_btn
            // The tutorial, root and refresh buttons are only checked for presence and are not
            // kept in the binding; onClick tells them apart by ID.
            if (ViewBindings.findChildViewById<MaterialButton>(view, R.id.adb_tutorial_btn) != null) {
                missingId = R.id.category
                val category = ViewBindings.findChildViewById<PreferenceCategoryView>(view, R.id.category)
                if (category != null) {
                    missingId = R.id.grant_with_root_btn
                    if (ViewBindings.findChildViewById<MaterialButton>(view, R.id.grant_with_root_btn) != null) {
                        missingId = R.id.permission_specific_info
                        val specificPermissionInfo = ViewBindings.findChildViewById<TextView>(view, R.id.permission_specific_info)
                        if (specificPermissionInfo != null) {
                            missingId = R.id.permission_status
                            val permissionStatus = ViewBindings.findChildViewById<PermissionStatusTextToggle>(view, R.id.permission_status)
                            if (permissionStatus != null) {
                                missingId = R.id.refresh_status_btn
                                if (ViewBindings.findChildViewById<MaterialButton>(view, R.id.refresh_status_btn) != null) {
                                    val layout = view as CoordinatorLayout
                                    binding = ScreenBinding(layout, commandBinding, category, specificPermissionInfo, permissionStatus, layout)
                                    setContentView(layout)

                                    val root = binding.root as CoordinatorLayout
                                    ThemeStyleHelper.applyEdgeToEdge(
                                        this,
                                        root,
                                        listOf(binding.category as PreferenceCategoryView),
                                        listOf(binding.snackbarHost as CoordinatorLayout),
                                        null,
                                        null,
                                        240
                                    )

                                    // This is the text the user copies to run from a computer. It
                                    // names the same package and permission as the root command in
                                    // onClick, and the two must stay in step.
                                    val copyAdbCommand =
                                        "adb shell pm grant com.example.statusbar android.permission.WRITE_SECURE_SETTINGS"
                                    ((binding.command as IncludeBinding).root as CopyTextButton).run {
                                        setText(copyAdbCommand)
                                        setOnCopyListener(CopyListener(16, this@AdbPermissionActivity))
                                    }

                                    // When the caller passes no extra, the text is set to null and
                                    // the view keeps the visibility from the layout. Otherwise the
                                    // view is made visible with the given text.
                                    intent.getStringExtra("extra_permission_specific_info").let { moreInfo ->
                                        when (moreInfo) {
                                            null -> (binding.infoText as TextView).text = moreInfo
                                            else -> {
                                                (binding.infoText as TextView).visibility = View.VISIBLE
                                                (binding.infoText as TextView).text = moreInfo
                                            }
                                        }
                                    }
                                    (binding.statusToggle as PermissionStatusTextToggle).setGranted(false)
                                    // The toggle starts at not granted and this call replaces that
                                    // with the real state, so a snackbar appears each time the
                                    // screen is created.
                                    updatePermissionStatus()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Called from onCreate and from both the root and refresh buttons, so each of them reports the
     * result. A duration of 0 is Snackbar's long length.
     */
    fun updatePermissionStatus() {
        val granted = TickerPrefs.hasWriteSecureSettings(this)
        (binding.statusToggle as PermissionStatusTextToggle).setGranted(granted)
        Snackbar.make(binding.snackbarHost as CoordinatorLayout,
            if (granted) R.string.permission_granted else R.string.permission_not_granted, 0)
            .show()
    }

    /**
     * Without this, the caller gets the default canceled result, which includes the case where the
     * user leaves before granting.
     */
    override fun finish() {
        if (TickerPrefs.hasWriteSecureSettings(this))
            setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.adb_tutorial_btn -> {
                try {
                    // Both ways of failing to open the link, no handler or a refused start, end in
                    // the same toast instead of a crash.
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.xda-developers.com/install-adb-windows-macos-linux/"))
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(this, "No app found to open link", Toast.LENGTH_SHORT).show()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                    Toast.makeText(this, "No app found to open link", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.grant_with_root_btn -> {
                // Only a definite "no root" skips the attempt; an unknown state still tries
                if (Shell.isAppGrantedRoot() != false) {
                    val cmd = "pm grant com.example.statusbar android.permission.WRITE_SECURE_SETTINGS"
                    // exec blocks until the command finishes, so the status read below already
                    // sees its result.
                    Shell.cmd(cmd).exec()
                }
                // Runs even when root was definitely denied, so the user still sees that the
                // permission is not granted.
                updatePermissionStatus()
            }
            R.id.refresh_status_btn -> updatePermissionStatus()
        }
    }

}
