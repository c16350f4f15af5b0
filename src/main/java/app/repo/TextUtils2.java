package app.repo;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's CharSequence text functions with their default arguments: split(vararg delimiters)
 * (case-sensitive, no limit), lastIndexOf(char) (from the end, case-sensitive) and isBlank.
 */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static int lastIndexOf(CharSequence text, char c) {
        return StringsKt.lastIndexOf(text, c, StringsKt.getLastIndex(text), false);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
