package a4;

import android.graphics.Matrix;
import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

/** Lottie's path utilities under their short names. */
public final class m_2 {
    /** A shared scratch matrix. */
    public static final Matrix a = new Matrix();

    private m_2() {
    }

    /** Trims path to start..end (fractions of its length) shifted by offset. */
    public static void a(Path path, float start, float end, float offset) {
        Utils.applyTrimPathIfNeeded(path, start, end, offset);
    }
}
