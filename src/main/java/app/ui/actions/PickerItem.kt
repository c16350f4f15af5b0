package app.ui.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.PickerState
import app.common.ObjectHolder
import app.slider.InsetsConsumer
import app.style2.StyleData
import app.style2.StyleSelection
import app.style2.SuggestionItem
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.preview.style.StylePreviewActivity
import com.evrelix.statusbar.app.ui.preview.style.recyclerview.PreviewStyleItem

/**
 * The list adapter of the pickers. Kind 0 lists gesture actions (PickerItemData rows, [state] is
 * the PickerState of the action picker); kind 1 lists the style previews of StylePreviewActivity
 * (StyleData.Entry rows, [state] is an ObjectHolder of the activity). [isPremium] is set from the
 * purchase state; premium-only rows show a premium mark until it is true.
 */
class PickerItem private constructor(
    val kind: Int,
    val state: Any,
    val items: List<Any>,
    val insets: InsetsConsumer?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var isPremium = false

    constructor(state: PickerState, items: List<PickerItemData>) : this(0, state, items, null)

    constructor(activity: StylePreviewActivity, items: ArrayList<StyleData.Entry>, insets: InsetsConsumer) :
        this(1, ObjectHolder(activity), items, insets)

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (kind == 0) 0 else (items[position] as StyleData.Entry).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = when {
            kind == 0 -> R.layout.list_left_app_icon_item
            viewType == 1 -> R.layout.picker_style_item
            else -> R.layout.picker_suggestion_item
        }
        return Holder(inflater.inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (kind == 0) {
            val data = items[position] as PickerItemData
            val icon = view.findViewById<ImageView>(R.id.icon)
            if (data.iconRes != 0) icon.setImageResource(data.iconRes) else icon.setImageDrawable(null)
            view.findViewById<TextView>(R.id.text).setText(data.labelRes)
            // Premium-only rows are marked while premium is not active; picking one then opens
            // the premium screen (ClickListener kind 0).
            val summary = view.findViewById<TextView>(R.id.summary)
            summary.visibility = if (data.requiresPremium && !isPremium) View.VISIBLE else View.GONE
            summary.setText(R.string.picker_premium_only)
            view.setOnClickListener(ClickListener(this, 0, data))
            return
        }
        val entry = items[position] as StyleData.Entry
        if (entry.type == 1) {
            val item = entry.data as StyleData.Item
            // The row shows the live preview and highlights the style in use.
            (view as PreviewStyleItem).setStyleData(item)
            view.setOnClickListener(ClickListener(state, 2, StyleSelection(item.styleInfo)))
        } else {
            val title = entry.data as StyleData.Title
            view.findViewById<TextView>(R.id.title).setText(R.string.picker_suggest_style)
            view.setOnClickListener(ClickListener(state, 3, SuggestionItem(title.key)))
        }
    }
}
