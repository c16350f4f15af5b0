/*
 * A RecyclerView adapter over a LinkedList of AppItem. onCreateViewHolder inflates each row and
 * stores its icon and text views in an AppIconViewHolder. onBindViewHolder fills those views from
 * the item at that position and sets a click listener that carries the ItemListener and the item.
 */
package ui.applist;

import androidx.recyclerview.widget.RecyclerView;
import app.touch.r1_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.applist.AppItem;
import app.ui.actions.ClickListener;

import com.evrelix.statusbar.R;

import java.util.LinkedList;
import java.util.Objects;

public final class AppIconAdapter extends RecyclerView.Adapter<r1_2> {

    public final LinkedList items;
    public final ItemListener listener;

    public AppIconAdapter(LinkedList items, ItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public r1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        AppIconViewHolder holder = new AppIconViewHolder(Objects.requireNonNull(view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_left_app_icon_item, parent, false)));
        holder.icon = (ImageView) view.findViewById(R.id.icon);
        holder.label = (TextView) view.findViewById(R.id.text);
        TextView summary = (TextView) view.findViewById(R.id.summary);
        return holder;
    }

    @Override
    public void onBindViewHolder(r1_2 viewHolder, int position) {
        // Holders of any other r1_2 type are left unchanged.
        if (!(viewHolder instanceof AppIconViewHolder)) return;

        AppIconViewHolder holder = (AppIconViewHolder) viewHolder;

        // LinkedList.get walks the list from its nearer end, so each bind costs time that grows
        // with the list size.
        AppItem item = (AppItem) items.get(position);

        holder.label.setText(item.name);
        holder.icon.setImageDrawable(item.icon);

        // A new listener is made on each bind, so a recycled row reports the item it shows now.
        holder.itemView.setOnClickListener(new ClickListener(listener, 1, item));
    }

    @Override
    public int getItemCount() {
        // Changes to the list must be followed by the adapter's notify calls for RecyclerView to
        // see them.
        return items.size();
    }
}
