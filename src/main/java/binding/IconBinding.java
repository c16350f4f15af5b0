package binding;

import android.view.View;

/**
 * Binding of R.layout.icon_circle: its root, which is also the icon view.
 */
public final class IconBinding {
    public final View root;
    public final View imageView;

    public IconBinding(View root, View imageView) {
        this.root = root;
        this.imageView = imageView;
    }
}
