package com.evrelix.statusbar.app.ui.gestures.lists

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.ViewModelFactory
import app.analytics.internal.ThemeStyleHelper
import app.cache.PickerState
import app.panels.PanelViewModel
import app.settings.AppHelpers
import app.tasks.DispatchLambda
import app.ui.actions.PickerItem
import app.ui.actions.PickerItemData
import base.BaseActivity
import com.evrelix.statusbar.R

/**
 * Lists the gesture actions sent in "extra_list_data" (ArrayList<PickerItemData>) for the gesture
 * whose preference key is "extra_pref_key", and returns the picked row in "extra_list_data_item".
 * Open app and open shortcut first pick the app or shortcut in AppPickerActivity (request codes 1
 * and 2, ClickListener kind 0); the row is returned once that succeeds.
 */
class ActionPickerActivity : BaseActivity() {

    lateinit var adapter: PickerItem

    lateinit var viewModel: PanelViewModel

    /** The row waiting for the app picker's result. */
    var selectedItem: PickerItemData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeStyleHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        selectedItem = savedInstanceState?.getSerializable("selected_item") as PickerItemData?
        setContentView(R.layout.activity_action_picker)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        ThemeStyleHelper.applyEdgeToEdge(
            this, findViewById<View>(android.R.id.content), listOf(recyclerView), listOf(recyclerView), null, null, 240
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val actions = intent.getSerializableExtra("extra_list_data") as ArrayList<PickerItemData>? ?: arrayListOf()
        // Rows this Android version cannot run are left out.
        val rows = actions.filter { Build.VERSION.SDK_INT >= it.minSdk }
        adapter = PickerItem(PickerState(this, intent.getStringExtra("extra_pref_key")), rows)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        viewModel = ViewModelProvider(
            this, ViewModelFactory(AppHelpers.getAppComponent(application), 3)
        ).get()
        // Premium clears the premium marks and lets the premium-only rows through (DispatchLambda's
        // ActionPickerActivity branch).
        viewModel.repository.premiumState.asLiveData().distinctUntilChanged()
            .observe(this) { DispatchLambda(18, this).invoke(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1: the app of "open app" was stored; 2: the shortcut of "open shortcut" was saved.
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            val item = selectedItem ?: return
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_list_data_item", item))
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("selected_item", selectedItem)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
