package app.analytics.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The analytics flag sources in use. Reading flags first loads the flag definitions, which is
 * what each flag read in ThemeStyleHelper relies on; sources may add themselves here.
 */
public final class FlagDefinitions {
    public static final List<FlagValueSource> flags = new CopyOnWriteArrayList<>();

    private FlagDefinitions() {
    }
}
