package checks;

/** Null checks; each throws NullPointerException for a null reference. */
public final class Guards {

    private Guards() {
    }

    public static <T> T notNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
