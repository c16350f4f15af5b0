package tickeranim;

/**
 * The way a rotating ticker's lines move: LEFT and RIGHT slide along x across the display width,
 * UP and DOWN along y across the ticker's height. A new line enters from the side opposite its
 * direction.
 */
public enum TickerDirection {
    LEFT,
    UP,
    RIGHT,
    DOWN
}
