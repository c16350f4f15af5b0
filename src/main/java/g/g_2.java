/*
 * Click listener for multi-choice dialog rows. The ListView has already toggled the row when this
 * runs, so it reads the new state, stores it in the parameters and passes it to the multi-choice
 * listener.
 */
package g;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** A click on a multi-choice row: records the row's new state and tells the listener. */
public class g_2 implements AdapterView.OnItemClickListener {
    private final h params;
    private final ListView listView;
    private final k_2 controller;

    public g_2(h params, ListView listView, k_2 controller) {
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean checked = listView.isItemChecked(position);
        // Without a checked array, the new state goes only to the listener.
        if (params.s != null) {
            params.s[position] = checked;
        }
        params.w.onClick(controller.b, position, checked);
    }
}
