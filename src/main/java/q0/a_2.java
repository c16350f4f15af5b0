package q0;

/** A callback that takes one value: AndroidX's Consumer under the name its callers use. */
public interface a_2<T> extends androidx.core.util.Consumer<T> {
}
