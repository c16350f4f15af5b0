/*
 * ArrayAdapter for multi-choice dialog rows: each time a row is bound, it copies that row's
 * checked state from the dialog parameters into the ListView.
 */
package g;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The adapter of a multi-choice list: rows start checked as the params' checked items say. */
public class e_2 extends ArrayAdapter<CharSequence> {
    private final h params;
    private final ListView listView;

    public e_2(h params, Context context, int layout, CharSequence[] items, ListView listView) {
        super(context, layout, android.R.id.text1, items);
        this.params = params;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        boolean[] checked = params.s;
        // When no checked array was given, `s` is null and nothing is applied. Only true entries
        // are copied, so a row is never unchecked here. `s` needs at least as many entries as
        // there are rows.
        if (checked != null && checked[position]) {
            listView.setItemChecked(position, true);
        }
        return view;
    }
}
