/*
 * Holds five fixed int constants, FLAG_A to FLAG_E, and no behavior.
 */
package app.flags;

public final class Flags {
    public static final int FLAG_A = -1558763904;
    public static final int FLAG_B = 2066730908;
    public static final int FLAG_C = -1422673280;
    public static final int FLAG_D = 2077651202;
    public static final int FLAG_E = -1416168646;
}
