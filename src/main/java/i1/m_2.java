package i1;

/**
 * A callback over the emoji found in a text: j is told of each one (the [start, end) slice of
 * the text and its glyph state) and returns whether to go on; a gives the result.
 */
public interface m_2 {

    Object a();

    boolean j(CharSequence text, int start, int end, t_2 state);
}
