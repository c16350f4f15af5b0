/*
 * Hosts the extras preference fragment and adds a reset menu action. The reset passes the
 * fragment's onAction to k4_2.R as a lambda. onCreate requests the view model before the theme and
 * views are set up, then inflates the layout and looks up the fragment declared in it. It also
 * attaches the activity to a single shared PreviewHelper.
 */
package com.evrelix.statusbar.app.ui.extras

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import com.evrelix.statusbar.R
import app.analytics.internal.ThemeStyleHelper
import app.settings.AppHelpers
import ads.PreviewHelper
import app.extras.ExtrasViewModel
import app.actions.ViewModelFactory

class ExtrasActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    lateinit var fragment: ExtrasFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        val factory = ViewModelFactory(AppHelpers.getAppComponent(application), 10)
        ViewModelProvider(this, factory).get(ExtrasViewModel::class.java)

        ThemeStyleHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_extras, null, false)
            ?: throw NullPointerException("rootView")
        val layout = view as LinearLayout
        setContentView(layout)
        // The fragment is declared in the layout, so it exists once setContentView returns. The !!
        // and the cast throw if the id is missing or holds another type.
        fragment = supportFragmentManager.findFragmentById(R.id.fragment)!! as ExtrasFragment

        // Edge to edge on the whole layout; the helper takes no back callback (a back gesture
        // already goes through onBackPressedDispatcher).
        ThemeStyleHelper.applyEdgeToEdge(this, layout, null, null, null, null, 0)

        // The first activity creates the shared helper, and later instances reuse it. Each
        // onCreate attaches the current activity again.
        if (PreviewHelper.instance == null) {
            PreviewHelper.instance = PreviewHelper(this)
        }
        PreviewHelper.instance!!.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.prefs_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the reset item is handled here. Every other item falls through to the superclass.
        if (item.itemId == R.id.action_reset) {
            k4_2.R(this) { fragment.onAction() }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
