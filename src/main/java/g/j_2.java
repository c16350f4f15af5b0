package g;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The adapter of a plain or single-choice list; positions are the item ids. */
public class j_2 extends ArrayAdapter<CharSequence> {
    public j_2(Context context, int layout, int textViewId, CharSequence[] items) {
        super(context, layout, textViewId, items);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
