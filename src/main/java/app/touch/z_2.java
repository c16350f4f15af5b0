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

    /** START and END of the idle, swipe and drag states. */
    private static final int RELATIVE_DIR_FLAGS = 0x303030;

    /**
     * The flags with START and END turned into LEFT and RIGHT for the layout direction (as the
     * library's convertToAbsoluteDirection): in a left-to-right layout START is LEFT.
     */
    public static int c(int flags, int layoutDirection) {
        int masked = flags & RELATIVE_DIR_FLAGS;
        if (masked == 0) {
            return flags;
        }
        flags &= ~masked;
        if (layoutDirection == 0) {
            return flags | (masked >> 2);
        }
        flags |= (masked >> 1) & ~RELATIVE_DIR_FLAGS;
        flags |= ((masked >> 1) & RELATIVE_DIR_FLAGS) >> 2;
        return flags;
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
