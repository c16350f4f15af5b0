package app.tiles;

import app.touch.b0_2;
import app.touch.r1_2;

import app.list.ListAdapter2;

import reorder.SliderAdapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Kind 0 expects a SliderAdapter as the adapter, and any other kind expects a ListAdapter2. A
 * mismatch throws ClassCastException on the first press.
 */
public final class TouchDragListener implements View.OnTouchListener {

    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final r1_2 holder;

    public TouchDragListener(RecyclerView.Adapter adapter, r1_2 holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // Start dragging as soon as the handle is pressed
                if (motionEvent.getActionMasked() == 0) {
                    b0_2 touchHelper = ((SliderAdapter) this.adapter).touchHelper;
                    touchHelper.s(this.holder);
                }
                // Returning false leaves the event to the view's normal handling.
                return false;
            default:
                if (motionEvent.getActionMasked() == 0) {
                    b0_2 touchHelper2 = ((ListAdapter2) this.adapter).dragHelper;
                    touchHelper2.s(this.holder);
                }
                return false;
        }
    }
}
