package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The window-inset settings of a bottom sheet that TaggedPair's insets listener applies (which
 * sides take the system insets as padding or margin) and the insets it last saw. Material keeps
 * these private in BottomSheetBehavior, so they live here and reach the behavior through its
 * public peek height.
 */
public final class SheetInsets {
    public final BottomSheetBehavior behavior;
    /** the behavior's own peek height, before any inset is added */
    public final int basePeekHeight;

    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;

    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;

    public SheetInsets(BottomSheetBehavior behavior) {
        this.behavior = behavior;
        this.basePeekHeight = behavior.getPeekHeight();
    }

    /**
     * Applies the peek height again so the collapsed sheet clears the bottom insets: the base
     * peek height plus the gesture inset, or the system bottom inset when the sheet pads for it.
     */
    public void updatePeekHeight() {
        if (basePeekHeight == BottomSheetBehavior.PEEK_HEIGHT_AUTO) {
            return;
        }
        int extra = Math.max(gestureInsetBottom, paddingBottomSystemWindowInsets ? insetBottom : 0);
        behavior.setPeekHeight(basePeekHeight + extra);
    }
}
