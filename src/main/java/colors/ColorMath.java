package colors;

import androidx.core.graphics.ColorUtils;

/** Colour helpers on AndroidX ColorUtils. */
public final class ColorMath {
    private ColorMath() {
    }

    /** Relative luminance of color, 0 (black) to 1 (white). */
    public static double getLuminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    public static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    /** Moves color toward target by ratio (0 keeps color, 1 gives target). */
    public static int blend(int color, float ratio, int target) {
        return ColorUtils.blendARGB(color, target, ratio);
    }
}
