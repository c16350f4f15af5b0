package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An ItemTouchHelper.Callback whose steps are named a (may drop over), b (drag ended),
 * e (movement flags), h (moved over a target) and i (swiped). The holders are r1_2s.
 */
public abstract class z_2 extends ItemTouchHelper.Callback {

    /** Largest auto-scroll step in pixels; -1 until it is measured. */
    public int a = -1;

    public z_2() {
    }

    /** Absolute direction flags (LEFT/RIGHT) for relative ones (START/END) in the layout direction. */
    public static int c(int flags, int layoutDirection) {
        return ItemTouchHelper.Callback.convertToAbsoluteDirection(flags, layoutDirection);
    }

    public abstract boolean a(RecyclerView recyclerView, r1_2 current, r1_2 target);

    public void b(RecyclerView recyclerView, r1_2 viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    public abstract int e(RecyclerView recyclerView, r1_2 viewHolder);

    public abstract void h(RecyclerView recyclerView, r1_2 current, r1_2 target);

    public abstract void i(r1_2 viewHolder);

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
            RecyclerView.ViewHolder target) {
        return a(recyclerView, (r1_2) current, (r1_2) target);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        b(recyclerView, (r1_2) viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return e(recyclerView, (r1_2) viewHolder);
    }

    /** The move is always taken; h does the moving. */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target) {
        h(recyclerView, (r1_2) viewHolder, (r1_2) target);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        i((r1_2) viewHolder);
    }
}
