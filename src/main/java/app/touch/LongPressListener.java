package app.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts the helper's action 2 on a long press over a child view.
 */
public final class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final b0_2 helper;
    public boolean longPressEnabled = true;

    public LongPressListener(b0_2 helper) {
        this.helper = helper;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        // Returning true consumes the down event so the rest of the gesture keeps being delivered.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        final b0_2 helper = this.helper;
        final z_2 callback = helper.m;
        // Return early if disabled
        if (!longPressEnabled) {
            return;
        }
        View child = helper.n(event);
        if (child != null) {
            r1_2 vh = helper.r.M(child);
            if (vh != null) {
                RecyclerView recyclerView = helper.r;
                // Only go on when a flag in the 0xff0000 range is set
                int movementFlags = z_2.c(callback.e(recyclerView, vh), recyclerView.getLayoutDirection());
                int dragFlags = movementFlags & 0xff0000;
                if (dragFlags != 0) {
                    int pointerId = event.getPointerId(0);
                    int activePointerId = helper.l;
                    // Act only when the first pointer of the event is the one the helper tracks.
                    if (pointerId == activePointerId) {
                        // Coordinates are read through the tracked pointer's index, since a
                        // pointer's index can differ from its id.
                        final int index = event.findPointerIndex(activePointerId);
                        final float x = event.getX(index);
                        final float y = event.getY(index);
                        // Recording the position of downing
                        helper.d = x;
                        helper.e = y;
                        // Reset the pointer displacement
                        helper.i = 0f;
                        helper.h = 0f;

                        // Position and displacement are set before r() is called, so it sees the
                        // press point with zero offset.
                        helper.r(vh, 2);
                    }
                }
            }
        }
    }
}
