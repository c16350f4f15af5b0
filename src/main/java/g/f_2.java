package g;

import android.view.View;
import android.widget.AdapterView;

/** A click on a plain or single-choice row: tells the listener, and a plain list closes. */
public class f_2 implements AdapterView.OnItemClickListener {
    private final h params;
    private final k_2 controller;

    public f_2(h params, k_2 controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.q.onClick(controller.b, position);
        if (!params.u) {
            controller.b.dismiss();
        }
    }
}
