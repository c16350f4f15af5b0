package arrays;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Array helpers under the name the callers use; each hands on to the Kotlin standard library.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static int[] toIntArray(Integer[] array) {
        return ArraysKt.toIntArray(array);
    }

    public static <T> boolean containsValue(T[] array, T value) {
        return ArraysKt.contains(array, value);
    }

    public static <T> List<T> toList(T[] array) {
        return ArraysKt.toList(array);
    }
}
