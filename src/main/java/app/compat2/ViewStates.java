package app.compat2;

import android.view.View;
import java.util.WeakHashMap;

/** Per-view state kept while a view lives (weakly keyed, so it goes with the view). */
public final class ViewStates {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewStates() {
    }
}
