/*
 * Sets up the colors and paints for a black shadow that fades from alpha 68 through 20 to 0. The
 * initializer fills the per-instance colors and paints, while the static color and stop arrays are
 * shared by all instances and start with every color 0.
 */
package ui.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/**
 * Paths, paints and colors for drawing a simple shadow.
 */
public final class ShadowDrawer {
    public static final int[] shadowColorsInner = new int[3];
    /**
     * Three stops match the three-entry inner color array; the outer array has four entries and
     * repeats the 0 stop.
     */
    public static final float[] shadowStops = new float[]{0, .5f, 1};

    public static final int[] shadowColorsOuter = new int[4];
    public static final float[] shadowOuterStops = new float[]{0, 0, .5f, 1};

    public final Path path = new Path();

    public final Paint clearPaint = new Paint();
    public final Paint cornerPaint = new Paint();
    public final Paint edgePaint;
    public final Paint edgePaintCopy;

    public final int shadowColorStart;
    public final int shadowColorMid;
    public final int shadowColorEnd;

    {
        // setAlphaComponent keeps black's RGB and replaces its alpha: 68/255 is about 27% opaque,
        // 20/255 about 8%, and 0 is fully transparent.
        shadowColorStart = ColorUtils.setAlphaComponent(Color.BLACK, 68);
        shadowColorMid = ColorUtils.setAlphaComponent(Color.BLACK, 20);
        shadowColorEnd = ColorUtils.setAlphaComponent(Color.BLACK, 0);

        cornerPaint.setColor(shadowColorStart);
        // A color of 0 is fully transparent.
        clearPaint.setColor(0);

        // DITHER_FLAG reduces banding in gradients; the copy is made after the style is set, so it
        // also uses FILL.
        edgePaint = new Paint(Paint.DITHER_FLAG);
        edgePaint.setStyle(Paint.Style.FILL);
        edgePaintCopy = new Paint(edgePaint);
    }
}
