/*
 * Binds the shared list of BlacklistItem objects to inflated checklist rows. Each check box writes
 * its state straight back into its item, so the list itself holds the user's choices. Callers
 * change checked values elsewhere and then call f to redraw.
 */
package apps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelix.statusbar.R;

import java.util.List;

/** The app checklist: icon, name and a check box per app; tapping a row toggles it. */
public final class BlacklistAdapter extends RecyclerView.Adapter<BlacklistAdapter.Holder> {
    /**
     * The constructor keeps the caller's list reference, so the adapter and its caller read and
     * write the same items.
     */
    public final List<BlacklistItem> items;

    public BlacklistAdapter(List<BlacklistItem> items) {
        this.items = items;
    }

    /** Shows the items again after their checked states changed. */
    public final void f() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_app_checkbox_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BlacklistItem item = items.get(position);
        holder.icon.setImageDrawable(item.icon);
        holder.label.setText(item.label);
        // A recycled holder still carries the previous row's listener; without clearing it,
        // setChecked would write this row's state into that earlier item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.checked);
        // The lambda captures this position's item, so later toggles update only that item.
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> item.checked = checked);
        // Tapping anywhere on the row toggles the box, which fires the listener above and so
        // updates the item.
        holder.itemView.setOnClickListener(v -> holder.checkBox.toggle());
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;
        public final CheckBox checkBox;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            label = view.findViewById(R.id.text);
            checkBox = view.findViewById(R.id.checkbox);
        }
    }
}
