package app.lottie;

/**
 * The type of AdHelper's shared colorHolder slot, which nothing in the app fills or reads (no
 * member is called).
 */
public interface ColorHolder {
}
