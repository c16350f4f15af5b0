/*
 * A view holder whose labelView the constructor leaves null, so whoever creates it must assign the
 * TextView.
 */
package app.tiles;

import app.touch.r1_2;

import android.view.View;
import android.widget.TextView;

public final class LabelViewHolder extends r1_2 {

    public TextView labelView;

    public LabelViewHolder(View view) {
        super(view);
    }
}
