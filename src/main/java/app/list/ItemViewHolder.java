/*
 * Holds the icon, text and drag-handle views of one data row. They are looked up by id once, when
 * the holder is built, so binding does not search again. The layout must give those ids those view
 * types, or the casts fail.
 */
package app.list;

import app.touch.r1_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelix.statusbar.R;

public final class ItemViewHolder extends r1_2 {
    public final ImageView icon;
    public final TextView text;
    public final ImageView handle;

    public ItemViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.icon);
        this.icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.text);
        this.text = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.handle);
        this.handle = (ImageView) findViewById3;
    }
}
