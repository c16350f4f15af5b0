/*
 * Shows the installed apps as rows whose status-bar colours can be set, with search, a show-all
 * toggle and a reset action. onCreate prepares the view model first: it gets its DAO and the saved
 * show-all flag. It then builds the list, and each list of items from the view model hides the
 * spinner and refills the adapter. The adapter keeps two lists: pendingItems holds every row, and
 * items holds the rows on screen, which filterAdapter rebuilds from pendingItems. Each menu action
 * empties the list with setLoading(true) and scans again, and colours picked through
 * ColorSelection go straight to the adapter.
 */
package com.evrelix.statusbar.app.ui.statusbar.coloring

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.r0
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import app.color.ColoringCallback
import app.coloring.AppColorData
import app.coloring.ColoringAdapter
import app.coloring.ColoringItem
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.k4_2
import com.evrelix.statusbar.R
import com.evrelix.statusbar.databinding.ActivityStatusBarColoringBinding
import com.evrelix.statusbar.room.AppDatabase
import decoration.ColorDecoration
import app.settings.AppHelpers
import app.actions.ViewModelFactory
import touch.StatusBarViewModel
import app.color.StatusBarColorViewModel
import app.analytics.internal.ThemeStyleHelper
import app.ui.holder.TypedHolder
import picker.ColorSelection

class StatusBarColoringActivity : BaseActivity(), SearchView.OnQueryTextListener, ColorSelection {

    lateinit var viewModel: StatusBarColorViewModel
    lateinit var binding: ActivityStatusBarColoringBinding
    lateinit var adapter: ColoringAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        val factory = ViewModelFactory(AppHelpers.getAppComponent(application), 6)
        viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[StatusBarColorViewModel::class.java]
        viewModel.configDao = AppDatabase.getInstance(this).getTagDao()
        // The show-all flag read from private preferences; it is false until the menu toggle first
        // saves it.
        viewModel.pending = getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)
            .getBoolean("status_bar_colors_show_all_apps", false)
        // The theme is applied before super.onCreate and inflation, so the views built below pick
        // it up.
        ThemeStyleHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = ActivityStatusBarColoringBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ThemeStyleHelper.applyEdgeToEdge(
            this,
            binding.coordinator,
            listOf(binding.recyclerview),
            listOf(binding.recyclerview),
            null, null, 240
        )

        // Redraws every row each time the view model's queue reports a change.
        r0.a(viewModel.queue.changes()).observe(this) { adapter.notifyDataSetChanged() }

        // A row whose colours may not be changed opens the premium screen.
        adapter = ColoringAdapter(
            viewModel.callback, TypedHolder(0, this)
        )
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
        // Premium lets every row's colours be changed (ColoringCallback index 0).
        viewModel.owner.premiumState.asLiveData().distinctUntilChanged()
            .observe(this) { ColoringCallback(this, 0).invoke(it) }

        val space = f5_2.g(this, 8)
        binding.recyclerview.addItemDecoration(ColorDecoration(space))

        // RecyclerView draws decorations in the order they are added, so this one draws after the
        // spacing decoration.
        binding.recyclerview.addItemDecoration(StatusBarViewModel(this))

        viewModel.items.observe(this) { items ->
            binding.progressBar.isVisible = false
            // Wraps the apps as rows behind the global row, in both lists of the adapter.
            ColoringCallback(this, 1).invoke(items)
            // An empty query makes the visible list a full copy of pendingItems.
            filterAdapter("")
        }

        // Results arrive through the items observer above, which also hides the progress bar.
        viewModel.scanInstalledApps(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.status_bar_colors, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)

        // Shows the saved flag, so the menu matches the list that was scanned.
        menu.findItem(R.id.action_show_all).isChecked = viewModel.pending
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_show_all -> {
                // Android does not toggle checkable menu items on its own, so the state is flipped
                // here before it is saved.
                item.isChecked = !item.isChecked
                viewModel.pending = item.isChecked

                getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)
                    .edit {
                        putBoolean("status_bar_colors_show_all_apps", viewModel.pending)
                    }

                // Empties the list and shows the spinner until the rescan delivers new items.
                setLoading(true)
                viewModel.scanInstalledApps( this@StatusBarColoringActivity)
                return true
            }
            R.id.action_reset -> {
                k4_2.R(this) {
                    // Only after resetAll reports back is the list cleared and scanned again, so
                    // the rows reload with reset colours.
                    viewModel.resetAll {
                        setLoading(true)
                        viewModel.scanInstalledApps(this)
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returning false leaves submit to SearchView's default handling, because filtering already
     * runs on each text change.
     */
    override fun onQueryTextSubmit(query: String?) = false

    override fun onQueryTextChange(newText: String): Boolean {
        filterAdapter(newText)
        return false
    }

    override fun clearSelection() {
        adapter.clearSelection()
    }

    override fun applySelectedColor(swatch: Int, color: Int) {
        adapter.applySelectedColor(swatch, color)
    }

    fun onItemRangeChanged(position: Int, itemCount: Int) {
        adapter.notifyItemRangeChanged(position, itemCount)
    }

    /**
     * Builds adapter.items from pendingItems by a case-insensitive substring match on appName. For
     * example, the query "ote" matches "Notes" at index 1 but not "Mail". While a query is set,
     * rows whose data isn't AppColorData are left out.
     */
    private fun filterAdapter(query: String) {
        val items = adapter.pendingItems
        val visibleItems = adapter.items
        visibleItems.clear()

        if (query.isEmpty()) {
            visibleItems.addAll(items)
        } else {
            val filteredItems = mutableListOf<ColoringItem>()
            items.forEach {
                // Every pending item must be a ColoringItem, or this cast throws.
                val itemData = (it as ColoringItem).data
                if (itemData is AppColorData) {
                    val index = itemData.appName.indexOf(query, ignoreCase = true)
                    if (index >= 0) {
                        filteredItems.add(it)
                    }
                }
            }
            visibleItems.addAll(filteredItems)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Empties both adapter lists whatever isLoading is, so setLoading(false) also blanks the list;
     * adding the empty list adds nothing.
     */
    fun setLoading(isLoading: Boolean) {
        binding.progressBar.isVisible = isLoading
        val empty = listOf<ColoringItem>()
        adapter.items.clear()
        adapter.items.addAll(empty)
        adapter.pendingItems.clear()
        adapter.pendingItems.addAll(empty)
        adapter.notifyDataSetChanged()
    }

}
