package app.styles;

/** Attribute sets read with obtainStyledAttributes. */
public final class Styleables {
    /**
     * A calendar item style (Material's MaterialCalendarItem): the four insets, fill, stroke and
     * text colours, stroke width and shape appearance. The index of each attribute is the one
     * Material's R.styleable.MaterialCalendarItem_* constants give.
     */
    public static final int[] calendarItem = com.google.android.material.R.styleable.MaterialCalendarItem;

    private Styleables() {
    }
}
