package l7;

import android.graphics.Rect;

/**
 * Where a tooltip's anchor sits: {@link #j0} is the anchor's x on screen and {@link #c0} the
 * window's visible display frame, both refreshed on each layout of the anchor
 * (app.layout.DropDownLayoutListener kind 1).
 */
public class a_2 {
    public final Rect c0 = new Rect();
    public int j0;
}
