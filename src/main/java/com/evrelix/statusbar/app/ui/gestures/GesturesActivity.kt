/*
 * Sets up the gestures screen in code. It creates the shared StatusBarConfigViewModel and applies
 * the theme, both before super.onCreate. It then places a GesturesFragment in a FrameLayout with
 * id R.id.content. After recreation the fragment manager has already restored the fragment, and
 * that instance is reused instead of a second one being added. The reset menu item passes this
 * activity and a DispatchRunnable of kind 29 to k4_2.R.
 */
package com.evrelix.statusbar.app.ui.gestures

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.DispatchRunnable
import androidx.lifecycle.ViewModelProvider
import app.actions.ViewModelFactory
import app.analytics.internal.ThemeStyleHelper
import app.gestures.StatusBarConfigViewModel
import app.settings.AppHelpers
import base.BaseActivity
import com.evrelix.statusbar.R
import com.google.android.gms.internal.measurement.k4_2

/**
 * Hosts the gestures settings ([GesturesFragment]). The fragment shares the activity's
 * StatusBarConfigViewModel, which is created here with the app's billing container.
 */
class GesturesActivity : BaseActivity() {

    lateinit var fragment: GesturesFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate, so the ViewModel is already in the activity's store
        // before any fragment is attached; the instance is not kept here.
        ViewModelProvider(this, ViewModelFactory(AppHelpers.getAppComponent(application), 11))
            .get(StatusBarConfigViewModel::class.java)

        // Runs before super.onCreate, so the theme is in place when the window is set up.
        ThemeStyleHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_activity_gestures)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The layout's only view; the fragment is placed into it by this id.
        val container = FrameLayout(this).apply { id = R.id.content }
        setContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ThemeStyleHelper.applyEdgeToEdge(this, container, listOf<View>(container), null, null, null, 0)

        // Non-null after a configuration change or process restore, because super.onCreate has
        // already restored the fragments.
        val restored = supportFragmentManager.findFragmentById(R.id.content) as GesturesFragment?
        fragment = restored ?: GesturesFragment().also {
            // commitNow adds the fragment synchronously, so it is attached by the time onCreate
            // returns.
            supportFragmentManager.beginTransaction().replace(R.id.content, it).commitNow()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.prefs_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_reset) {
            // An id DispatchRunnable does not list: its default branch resets through fragment.onAction().
            k4_2.R(this, DispatchRunnable(29, this))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
