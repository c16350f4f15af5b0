package app.tiles;

import app.touch.r1_2;
import app.touch.z_2;

import app.list.Category;
import app.list.ListAdapter2;
import app.list.StatusBarOrderItem;
import mainslider.SectionType;
import app.statusbar.StatusBarItem;

import statusbar.settings.StatusBarSettings;

import reorder.SliderAdapter;
import reorder.SliderItem;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelix.statusbar.R;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Handles drags for two lists. Mode 0 works on a SliderAdapter of SliderItems; any other mode
 * works on a ListAdapter2 of StatusBarOrderItems. fromPosition and toPosition are -1 whenever no
 * drag is in progress.
 */
public final class TileItemTouchCallback extends z_2 {
    public final int mode;
    public int fromPosition;
    public int toPosition;
    public final RecyclerView.Adapter adapter;

    public TileItemTouchCallback(RecyclerView.Adapter adapter, int mode) {
        this.mode = mode;
        this.a = -1;
        this.adapter = adapter;
        this.fromPosition = -1;
        this.toPosition = -1;
    }

    @Override
    public final boolean a(RecyclerView recyclerView, r1_2 current, r1_2 target) {
        switch (this.mode) {
            case 0: {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                SliderAdapter colorViewHolder = (SliderAdapter) adapter;
                Object obj = ((SliderItem) ((LinkedList) colorViewHolder.getItems()).get(target.c())).type;
                // An item can be dropped onto any target except the MAIN section entry (mode 0) or
                // the LEFT category entry (other modes).
                return !((obj instanceof SectionType) && obj == SectionType.MAIN);
            }
            default: {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                ListAdapter2 listAdapter = (ListAdapter2) adapter;
                Object obj = ((StatusBarOrderItem) listAdapter.items.get(target.c())).id;
                return !((obj instanceof Category) && obj == Category.LEFT);
            }
        }
    }

    @Override
    public final void b(RecyclerView recyclerView, r1_2 viewHolder) {
        switch (this.mode) {
            case 0: {
                super.b(recyclerView, viewHolder);
                int from = this.fromPosition;
                if (!(from == -1 || this.toPosition == -1 || from == this.toPosition)) {
                    SliderAdapter colorViewHolder = (SliderAdapter) this.adapter;
                    int to = this.toPosition;
                    Iterator<?> it = colorViewHolder.getItems().iterator();
                    SectionType mainSection = SectionType.MAIN;
                    SectionType currentSection = mainSection;
                    // Counts the items under the MAIN header and under the ENABLED header. Headers
                    // switch the current section and are not counted themselves. Items before any
                    // header count as MAIN.
                    int mainCount = 0;
                    int enabledCount = 0;
                    int index = 0;
                    while (it.hasNext()) {
                        SliderItem item = (SliderItem) it.next();
                        // View type 1 is a section header
                        if (colorViewHolder.getItemViewType(index) == 1) {
                            currentSection = item.parentTitle;
                        } else if (currentSection == mainSection) {
                            mainCount++;
                        } else if (currentSection == SectionType.ENABLED) {
                            enabledCount++;
                        }
                        index++;
                    }
                    // MAIN keeps at most one item. If the drop landed at 1, the previous occupant
                    // at 2 moves to 3; otherwise the item at 1 moves to 3.
                    if (mainCount > 1) {
                        colorViewHolder.moveItem(to == 1 ? 2 : 1, 3);
                    } else if (mainCount == 0 && enabledCount != 0) {
                        colorViewHolder.moveItem(2, 1);
                    }
                }
                this.toPosition = -1;
                this.fromPosition = -1;
                return;
            }
            default: {
                super.b(recyclerView, viewHolder);
                int from = this.fromPosition;
                if (!(from == -1 || this.toPosition == -1 || from == this.toPosition)) {
                    ListAdapter2 listAdapter = (ListAdapter2) this.adapter;
                    int to = this.toPosition;
                    StatusBarSettings settings = listAdapter.callback;
                    Iterator<?> it = listAdapter.items.iterator();
                    // Records the category that NOTIFICATIONS and SYSTEM_ICONS end up in. An item
                    // that is absent leaves its variable null. If both are absent, both are null,
                    // which counts as the same category, so the move is undone.
                    Category systemIconsCategory = null;
                    Category notificationsCategory = null;
                    int index = 0;
                    int positionInSection = 0;
                    while (it.hasNext()) {
                        StatusBarOrderItem orderItem = (StatusBarOrderItem) it.next();
                        Category category = orderItem.category;
                        if (listAdapter.getItemViewType(index) == 1) {
                            positionInSection = 0;
                        } else {
                            StatusBarItem item = (StatusBarItem) orderItem.id;
                            if (item == StatusBarItem.NOTIFICATIONS) {
                                notificationsCategory = category;
                            } else if (item == StatusBarItem.SYSTEM_ICONS) {
                                systemIconsCategory = category;
                            }
                            positionInSection++;
                        }
                        index++;
                    }
                    // Undo the move if it leaves the layout in an unsupported state
                    if (systemIconsCategory == notificationsCategory && systemIconsCategory != Category.DISABLED) {
                        // Moves the dragged item back from its drop position to where the drag
                        // began.
                        listAdapter.moveItem(to, from);
                        Toast.makeText(settings.context, R.string.warning_sysicons_notificons_same_container, 1).show();
                    } else if (systemIconsCategory == Category.CENTER || notificationsCategory == Category.CENTER) {
                        listAdapter.moveItem(to, from);
                        Toast.makeText(settings.context, R.string.warning_sysicons_notificons_center, 1).show();
                    }
                }
                this.toPosition = -1;
                this.fromPosition = -1;
                return;
            }
        }
    }

    @Override
    public final int e(RecyclerView recyclerView, r1_2 viewHolder) {
        // Headers (view type 1) cannot be moved
        switch (this.mode) {
            case 0:
                // Both modes return the same flags.
                return viewHolder.f == 1 ? 0 : 196611;
            default:
                return viewHolder.f == 1 ? 0 : 196611;
        }
    }

    @Override
    public final void h(RecyclerView recyclerView, r1_2 current, r1_2 target) {
        switch (this.mode) {
            case 0: {
                int from = current.c();
                int to = target.c();
                if (this.fromPosition == -1) {
                    this.fromPosition = from;
                }
                this.toPosition = to;
                ((SliderAdapter) this.adapter).moveItem(from, to);
                return;
            }
            default: {
                int from = current.c();
                int to = target.c();
                if (this.fromPosition == -1) {
                    this.fromPosition = from;
                }
                this.toPosition = to;
                ((ListAdapter2) this.adapter).moveItem(from, to);
                return;
            }
        }
    }

    @Override
    public final void i(r1_2 viewHolder) {
        // Mode 0 moves the item to the last position. Other modes only read its position and
        // change nothing.
        switch (this.mode) {
            case 0:
                SliderAdapter colorViewHolder = (SliderAdapter) this.adapter;
                colorViewHolder.moveItem(viewHolder.c(), ((LinkedList) colorViewHolder.getItems()).size() - 1);
                return;
            default:
                viewHolder.c();
                return;
        }
    }
}
