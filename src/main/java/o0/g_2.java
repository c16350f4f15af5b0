package o0;

import java.util.ArrayList;

/**
 * The font requests in flight: for each request key, the callbacks (q0.a_2 of f_2) waiting for its
 * result. The map is read and written only while holding c.
 */
public final class g_2 {
    public static final Object c = new Object();
    public static final t.i_2<String, ArrayList<q0.a_2<f_2>>> d = new t.i_2<>();

    private g_2() {
    }
}
