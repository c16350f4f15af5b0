package app.style2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A style that can be picked in the style list: key is what the preferences store, title what the
 * list shows. The nested classes are the rows of that list.
 */
open class StyleData(val key: String, val title: String, val requiresPremium: Boolean = false) {

    /** The id the settings store for this style: its key. */
    val styleId: String get() = key

/** One row of the style list: type 1 holds an Item, type 2 the trailing suggestion Title. */
data class Entry(val type:Int, val data:Any) {
    override fun equals(other: Any?): Boolean = if(this === other) true else if(other !is Entry) false else !(data != other.data || type != other.type)
    /**
     * Example: data hash 10 and type 2 give 10 * 31 + 2 = 312.
     */
    override fun hashCode(): Int = (data.hashCode() * 31 + type)
    override fun toString(): String = "StyleData(data=$data, type=$type)"
}

    /**
     * A live preview of one style: the view, its size (-1 keeps the view's own width), the top
     * padding inside the row, and whether it is the style in use.
     */
    class Item(
        val view: View,
        val width: Int,
        val height: Int,
        val topPadding: Int,
        val isSelected: Boolean,
        val styleInfo: StyleData,
    )

    /** The trailing "suggest a style" row; key names the kind of style (key_suggestion_*). */
    class Title(val key: String)

    /** Keeps [space] pixels between the rows of the style list. */
    class Spacing(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(0, if (parent.getChildAdapterPosition(view) == 0) space else 0, 0, space)
        }
    }
}
