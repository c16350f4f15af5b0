package app.indicator;

/**
 * Size in pixels of an indicator window for one IndicatorStyle, and the top padding that places
 * the icon and text inside the drawn shape.
 */
public final class IndicatorDimensions {
    public final int width;
    public final int height;
    public final int topPadding;

    public IndicatorDimensions(int width, int height, int topPadding) {
        this.width = width;
        this.height = height;
        this.topPadding = topPadding;
    }
}
