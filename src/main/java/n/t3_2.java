package n;

import android.os.Build;

/** View utilities of the app's widget copies: {@link #a} tells whether text auto-sizing is built in (API 27+). */
public final class t3_2 {
    public static final boolean a = Build.VERSION.SDK_INT >= 27;

    private t3_2() {
    }
}
