/*
 * Holds one row's icon and label; AppIconAdapter fills both fields right after building the
 * holder.
 */
package ui.applist;

import app.touch.r1_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class AppIconViewHolder extends r1_2 {
    public ImageView icon;
    public TextView label;

    public AppIconViewHolder(View view) {
        super(view);
    }
}
