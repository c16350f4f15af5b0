package reorder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gesture.GestureController
import app.slider.SliderType
import app.slider.SliderUtils
import app.tiles.LabelViewHolder
import app.tiles.TileViewHolder
import app.tiles.TouchDragListener
import app.touch.b0_2
import app.touch.r1_2
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.sliders.SlidersReorderActivity
import java.util.LinkedList
import mainslider.SectionType

/**
 * The slider order list: section headers (view type 1) and sliders (view type 0) that are dragged
 * by their handle. Every move is saved at once: the sliders under MAIN and ENABLED, in list order,
 * to `enabled_sliders` (the first is the main slider), those under DISABLED to `disabled_sliders`.
 */
class SliderAdapter : RecyclerView.Adapter<r1_2>() {

    lateinit var host: SlidersReorderActivity

    /** Starts a drag from a row's handle; set by the activity before the list is shown. */
    @JvmField var touchHelper: b0_2? = null

    var items = LinkedList<SliderItem>()

    /** The adapter's change notifications, as the reset of the list calls them. */
    val observable: SliderAdapter get() = this

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].flags

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r1_2 {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val view = inflater.inflate(R.layout.list_data_section_header, parent, false)
            LabelViewHolder(view).apply { labelView = view.findViewById<TextView>(R.id.section_header) }
        } else {
            TileViewHolder(inflater.inflate(R.layout.list_data_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: r1_2, position: Int) {
        val item = items[position]
        if (holder is LabelViewHolder) {
            holder.labelView.text = item.title
        } else if (holder is TileViewHolder) {
            holder.titleView.text = item.title
            holder.iconView.setImageDrawable(item.icon)
            holder.handleView.setOnTouchListener(TouchDragListener(this, holder, 0))
        }
    }

    /**
     * Moves a row and gives it the section of the nearest header above its new position, then
     * saves the order.
     */
    fun moveItem(from: Int, to: Int) {
        val item = items.removeAt(from)
        items.add(to, item)
        var section = SectionType.MAIN
        items.forEachIndexed { index, row ->
            if (row.flags == 1) {
                section = row.type as SectionType
            } else if (index == to) {
                row.parentTitle = section
            }
        }
        notifyItemMoved(from, to)
        save()
    }

    private fun save() {
        val enabled = LinkedList<SliderType>()
        val disabled = LinkedList<SliderType>()
        for (row in items) {
            if (row.flags != 0) continue
            if (row.parentTitle == SectionType.DISABLED) disabled.add(row.type as SliderType)
            else enabled.add(row.type as SliderType)
        }
        SliderUtils.saveEnabledSliders(enabled, host)
        SliderUtils.saveDisabledSliders(disabled, host)
        // A running gesture controller switches to the new order; its current slider is the main
        // one.
        val gestureController = GestureController.instance
        if (gestureController != null) {
            gestureController.enabledSliders = enabled
            gestureController.activeSlider = enabled.firstOrNull()
        }
    }
}
