package lazy;

/** Marks a lazy value that has not been computed yet. */
public final class Uninitialized {
    public static final Uninitialized UNINITIALIZED = new Uninitialized();

    private Uninitialized() {
    }
}
