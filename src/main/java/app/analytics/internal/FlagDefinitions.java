package app.analytics.internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Every analytics flag source, in index order (ThemeStyleHelper.STYLE_0 to STYLE_10). */
public final class FlagDefinitions {
    public static final List<FlagValueSource> flags = Collections.unmodifiableList(Arrays.asList(
            ThemeStyleHelper.STYLE_0, ThemeStyleHelper.STYLE_1, ThemeStyleHelper.STYLE_2,
            ThemeStyleHelper.STYLE_3, ThemeStyleHelper.STYLE_4, ThemeStyleHelper.STYLE_5,
            ThemeStyleHelper.STYLE_6, ThemeStyleHelper.STYLE_7, ThemeStyleHelper.STYLE_8,
            ThemeStyleHelper.STYLE_9, ThemeStyleHelper.STYLE_10));

    private FlagDefinitions() {
    }
}
