package app.repo;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's CharSequence.split(vararg delimiters) with its defaults (case-sensitive, no limit).
 */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
