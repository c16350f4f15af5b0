package ud;

import java.util.ArrayDeque;

/**
 * The shared pool of char buffers that writers give back when done: a holds the buffers, b their
 * total length (kept below ud.a_2.a). Callers lock the pool itself while touching a and b.
 */
public final class b_2 {
    public static final b_2 c = new b_2();

    public final ArrayDeque<char[]> a = new ArrayDeque<>();
    public int b;

}
