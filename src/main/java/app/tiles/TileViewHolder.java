/*
 * A view holder for a tile row that looks up its icon, title and handle views by id once, when
 * constructed. A cast throws ClassCastException if the layout puts another view type under one of
 * those ids.
 */
package app.tiles;

import app.touch.r1_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelix.statusbar.R;

public final class TileViewHolder extends r1_2 {

    public final ImageView iconView;
    public final TextView titleView;
    public final ImageView handleView;

    public TileViewHolder(View itemView) {
        super(itemView);
        View icon = itemView.findViewById(R.id.icon);
        iconView = (ImageView) icon;
        View text = itemView.findViewById(R.id.text);
        titleView = (TextView) text;
        View handle = itemView.findViewById(R.id.handle);
        handleView = (ImageView) handle;
    }
}
