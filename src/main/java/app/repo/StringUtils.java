package app.repo;

import kotlin.text.StringsKt;

/**
 * String helpers under the name the callers use; each hands on to the Kotlin standard library.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Replaces every occurrence of oldValue in text with newValue (case-sensitive). */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
