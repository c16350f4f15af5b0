package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** An ItemTouchHelper whose startDrag is named s. */
public class b0_2 extends ItemTouchHelper {

    public b0_2(ItemTouchHelper.Callback callback) {
        super(callback);
    }

    /** Starts dragging the holder by hand (e.g. from a drag handle). */
    public final void s(RecyclerView.ViewHolder viewHolder) {
        startDrag(viewHolder);
    }
}
