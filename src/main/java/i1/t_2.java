package i1;

/**
 * The state of one emoji glyph. c holds its cached flags: the low two bits say whether the
 * glyph has been checked and can be drawn, and the 4 bit marks the emoji as excluded from
 * replacement.
 */
public class t_2 {

    public int c;
}
