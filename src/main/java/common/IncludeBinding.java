package common;

import android.view.View;

/**
 * Binding of an included layout: only its root view.
 */
public final class IncludeBinding {
    public final View root;

    public IncludeBinding(View root) {
        this.root = root;
    }
}
