package app.measure;

/**
 * The bounds of a carousel's layout along one orientation (0 horizontal, 1 vertical), as the
 * subclass reads them from its layout manager.
 */
public abstract class MeasuresBase {

    public final int orientation;

    public MeasuresBase(int orientation) {
        this.orientation = orientation;
    }

    public abstract int getEndBound();

    public abstract int getStartBound();

    public abstract int getEndAfterPadding();

    public abstract int getStartAfterPadding();

    public abstract int getStartPadding();
}
