package statusbar.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.internal.ThemeStyleHelper
import app.list.Category
import app.list.ListAdapter2
import app.list.StatusBarOrderItem
import app.settings.AppHelpers
import app.statusbar.StatusBarItem
import app.tiles.TileItemTouchCallback
import app.touch.b0_2
import base.BaseActivity
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.premium.PremiumActivity
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import java.util.LinkedList

/**
 * Orders the status bar items: a header per section (left, centre, right, hidden) with the items
 * stored in it (a4_2.w/u/x/v) below; an item is dragged by its handle into another place or
 * section. Apply is for premium users only (the others are sent to the premium screen): it stores
 * the four lists and returns RESULT_OK, and the settings screen then lays its preview out again.
 */
class SetItemsActivity : BaseActivity() {

    lateinit var adapter: ListAdapter2

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeStyleHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_items)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        val apply = findViewById<View>(R.id.apply_button)
        ThemeStyleHelper.applyEdgeToEdge(
            this, findViewById<View>(android.R.id.content), listOf(recyclerView), listOf(apply), null, null, 240
        )

        val rows = LinkedList<StatusBarOrderItem>()
        val sections = listOf(
            Triple(Category.LEFT, R.string.status_bar_section_left, a4_2.w(this)),
            Triple(Category.CENTER, R.string.status_bar_section_center, a4_2.u(this)),
            Triple(Category.RIGHT, R.string.status_bar_section_right, a4_2.x(this)),
            Triple(Category.DISABLED, R.string.status_bar_section_hidden, a4_2.v(this)),
        )
        for ((category, title, items) in sections) {
            rows.add(StatusBarOrderItem(category, 1, category, getString(title)))
            for (item in items) {
                rows.add(StatusBarOrderItem(item, 0, category, getString(labelOf(item))))
            }
        }

        adapter = ListAdapter2(rows, StatusBarSettings(this))
        val touchHelper = b0_2(TileItemTouchCallback(adapter, 1))
        adapter.dragHelper = touchHelper
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        touchHelper.attachToRecyclerView(recyclerView)

        apply.setOnClickListener { applyOrder() }
    }

    /** Stores the order (premium only) and hands the result back to the settings screen. */
    private fun applyOrder() {
        if (!AppHelpers.getAppComponent(application).store.isPremium) {
            f5_2.x(this, Intent(this, PremiumActivity::class.java), 4321, 1)
            return
        }
        val lists = Category.entries.associateWith { LinkedList<StatusBarItem>() }
        for (row in adapter.items) {
            val data = row as StatusBarOrderItem
            if (data.itemType == 0) lists.getValue(data.category).add(data.id as StatusBarItem)
        }
        a4_2.K(lists.getValue(Category.LEFT), this)
        a4_2.I(lists.getValue(Category.CENTER), this)
        a4_2.L(lists.getValue(Category.RIGHT), this)
        a4_2.J(lists.getValue(Category.DISABLED), this)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun labelOf(item: StatusBarItem): Int = when (item) {
        StatusBarItem.N -> R.string.status_bar_item_notifications
        StatusBarItem.T -> R.string.status_bar_item_time
        StatusBarItem.S -> R.string.status_bar_item_system_icons
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
