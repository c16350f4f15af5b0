package app.audio;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * A per-thread scratch object for path work: kind 0 holds a PathMeasure, kinds 1 to 3 a Path.
 * Each thread gets its own instance on its first get().
 */
public final class StatusBarViewModel extends ThreadLocal<Object> {

    public final int kind;

    public StatusBarViewModel(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return kind == 0 ? new PathMeasure() : new Path();
    }
}
