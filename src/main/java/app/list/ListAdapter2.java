/*
 * Feeds a RecyclerView from a linked list of StatusBarOrderItem rows, where itemType 0 marks a
 * data row and 1 a section header. onCreateViewHolder picks the layout by type. onBindViewHolder
 * fills in the text and attaches a drag listener to each data row's handle. moveItem reorders the
 * shared list, updates the moved row's category and then notifies the RecyclerView.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;
import app.touch.b0_2;
import app.touch.r1_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrelix.statusbar.R;

import kotlin.collections.CollectionsKt;

import statusbar.settings.StatusBarSettings;

import app.tiles.TouchDragListener;

import java.util.Iterator;
import java.util.LinkedList;

public final class ListAdapter2 extends RecyclerView.Adapter<r1_2> {
    public final StatusBarSettings callback;

    public b0_2 dragHelper;

    /**
     * This is the caller's list itself, not a copy, so moveItem's new order and categories are
     * visible to the caller.
     */
    public final LinkedList items;

    public ListAdapter2(LinkedList list, StatusBarSettings callback) {
        this.callback = callback;
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The type comes straight from the row. It drives both the layout choice in
        // onCreateViewHolder and the cast in onBindViewHolder.
        return ((StatusBarOrderItem) this.items.get(i)).itemType;
    }

    @Override
    public final void onBindViewHolder(r1_2 viewHolder, int i) {
        // Any nonzero type is bound as a header, so its holder must be a SectionHeaderViewHolder
        // or the cast fails.
        if (getItemViewType(i) != 0) {
            ((SectionHeaderViewHolder) viewHolder).sectionHeader.setText(((StatusBarOrderItem) this.items.get(i)).text);
            return;
        }
        if (!(viewHolder instanceof ItemViewHolder)) {
            return;
        }

        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.text.setText(((StatusBarOrderItem) this.items.get(i)).text);
        // The icon is cleared on every bind so a recycled holder never shows a previous row's
        // image.
        holder.icon.setImageDrawable(null);
        // A new listener, given this adapter and the holder, is attached on every bind and
        // replaces any listener left on the recycled handle.
        holder.handle.setOnTouchListener(new TouchDragListener(this, viewHolder, 1));
    }

    @Override
    public final r1_2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 inflates the header layout; type 0 and any other value inflate the data row
        // layout.
        switch (i) {
            case 0:

                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_data_item, viewGroup, false);
                return new ItemViewHolder(inflate);

            case 1:

                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_data_section_header, viewGroup, false);
                SectionHeaderViewHolder holder = new SectionHeaderViewHolder(inflate2);
                // The header text view is looked up here because SectionHeaderViewHolder's
                // constructor leaves it unset.
                View findViewById = inflate2.findViewById(R.id.section_header);
                holder.sectionHeader = (TextView) findViewById;
                return holder;

            default:

                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_data_item, viewGroup, false);
                return new ItemViewHolder(inflate3);
        }
    }

    /**
     * Example: with rows [header LEFT, A, header CENTER, B], moveItem(1, 3) removes A to give
     * [header LEFT, header CENTER, B] and inserts A at 3. The walk then passes header CENTER at
     * index 1 before reaching index 3, so A becomes CENTER. With no header above the target the
     * row is set to LEFT. A header moved to the target keeps its category, and no other row is
     * changed.
     */
    public final void moveItem(int from, int to) {
        LinkedList list = this.items;
        StatusBarOrderItem itemToMove = (StatusBarOrderItem) list.get(from);
        list.remove(from);
        list.add(to, itemToMove);
        Iterator it = list.iterator();
        Category category = Category.LEFT;

        // The moved item takes the category of the nearest section header above its new position
        for (int i = 0; it.hasNext();) {
            Object next = it.next();
            int i2 = i + 1;
            // i goes negative only if the count overflows int, and then throwIndexOverflow throws.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            StatusBarOrderItem item = (StatusBarOrderItem) next;
            if (getItemViewType(i) == 1) {
                category = item.category;
            } else { if(i == to) {
                    itemToMove.category = category;
                }
            }

            i = i2;
        }
        // Called after the list already holds the new order, so the RecyclerView rebinds from the
        // updated data.
        notifyItemMoved(from, to);
    }
}
