package j0;

import androidx.core.graphics.ColorUtils;

/** Colour helpers, handing on to androidx.core's ColorUtils. */
public final class b_2 {

    private b_2() {
    }

    /** Blends color1 toward color2 by ratio (0 = color1, 1 = color2). */
    public static int b(int color1, float ratio, int color2) {
        return ColorUtils.blendARGB(color1, color2, ratio);
    }

    /** Relative luminance of the colour, 0 (black) to 1 (white). */
    public static double c(int color) {
        return ColorUtils.calculateLuminance(color);
    }
}
