package app.audio;

/** Number helpers for the path trimming in DrawUtils. */
public final class MathHelper {

    private MathHelper() {
    }

    /**
     * The floor modulus of the whole parts of x and y: the result has the sign of y, e.g.
     * floorMod(-20.5, 100) is 80.
     */
    public static int floorMod(float x, float y) {
        return Math.floorMod((int) x, (int) y);
    }
}
