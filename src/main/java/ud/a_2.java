package ud;

/** Limits of the shared char-buffer pool (ud.b_2). */
public final class a_2 {
    /**
     * The most chars the pool keeps in all; the system property
     * "kotlinx.serialization.json.pool.size" may set it, else 2 MB worth of chars.
     */
    public static final int a = readLimit();

    private static int readLimit() {
        try {
            String value = System.getProperty("kotlinx.serialization.json.pool.size");
            if (value != null) {
                return Integer.parseInt(value);
            }
        } catch (RuntimeException ignored) {
            // an unreadable or malformed property keeps the default
        }
        return 2 * 1024 * 1024;
    }

    private a_2() {
    }
}
