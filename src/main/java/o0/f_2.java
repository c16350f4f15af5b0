package o0;

import android.graphics.Typeface;

/**
 * The outcome of a font request: the typeface when it loaded (status 0), else null and the
 * failure status (for example -3 when no result came back).
 */
public final class f_2 {
    public final Typeface typeface;
    public final int status;

    public f_2(int status) {
        this.typeface = null;
        this.status = status;
    }

    public f_2(Typeface typeface) {
        this.typeface = typeface;
        this.status = 0;
    }
}
