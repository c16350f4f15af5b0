package com.evrelix.statusbar.app.ui.gestures

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.internal.ThemeStyleHelper
import apps.BlacklistAdapter
import apps.BlacklistItem
import base.BaseActivity
import com.evrelix.statusbar.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The gestures' app blacklist: a checklist of the launchable apps plus "android" and
 * "com.android.systemui", the apps of `key_gesture_app_blacklist` checked (or those sent in
 * "extra_blacklist_array"). The button returns the checked package names in
 * "extra_list_data_item" (String array), as BlacklistActivity does.
 */
class ListPickerActivity : BaseActivity(), View.OnClickListener {

    /** Null until the list is loaded; the button and the menu do nothing before that. */
    var adapter: BlacklistAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeStyleHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_blacklist)
        val fab = findViewById<FloatingActionButton>(R.id.fab)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        ThemeStyleHelper.applyEdgeToEdge(
            this, findViewById<View>(android.R.id.content), listOf(recyclerView, progressBar), listOf(fab, recyclerView), null, null, 240
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        fab.setOnClickListener(this)
        recyclerView.layoutManager = LinearLayoutManager(this)

        val selected: Set<String> = intent.getStringArrayExtra("extra_blacklist_array")?.toSet()
            ?: PreferenceManager.getDefaultSharedPreferences(this)
                .getStringSet(getString(R.string.key_gesture_app_blacklist), null) ?: emptySet()
        lifecycleScope.launch {
            val items = withContext(Dispatchers.IO) {
                val pm = packageManager
                pm.getInstalledApplications(128).filter {
                    pm.getLaunchIntentForPackage(it.packageName) != null ||
                        it.packageName == "android" || it.packageName == "com.android.systemui"
                }.sortedWith(ApplicationInfo.DisplayNameComparator(pm)).mapTo(ArrayList()) {
                    BlacklistItem(it.packageName, it.loadLabel(pm).toString(), it.loadIcon(pm), it.packageName in selected)
                }
            }
            val listAdapter = BlacklistAdapter(items)
            adapter = listAdapter
            recyclerView.adapter = listAdapter
            progressBar.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        val listAdapter = adapter ?: return
        if (v.id != R.id.fab) return
        // Names keep the list's order; with nothing checked an empty array is returned.
        val picked = listAdapter.items.filter { it.checked }.map { it.packageName }.toTypedArray()
        setResult(Activity.RESULT_OK, Intent("picker_result").putExtra("extra_list_data_item", picked))
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.checklist, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val checked = when (item.itemId) {
            R.id.action_select_all -> true
            R.id.action_reset -> false
            else -> return super.onOptionsItemSelected(item)
        }
        adapter?.let { listAdapter ->
            listAdapter.items.forEach { it.checked = checked }
            listAdapter.f()
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
