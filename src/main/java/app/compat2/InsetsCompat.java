package app.compat2;

import androidx.core.view.WindowInsetsCompat;

/**
 * The app's view of a WindowInsetsCompat: the system-window insets on each edge, and impl to
 * consume them once they have been applied.
 */
public final class InsetsCompat {
    public final WindowInsetsCompat insets;
    public final Impl impl;

    public InsetsCompat(WindowInsetsCompat insets) {
        this.insets = insets;
        this.impl = new Impl(insets);
    }

    public int getLeft() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getTop() {
        return insets.getSystemWindowInsetTop();
    }

    public int getRight() {
        return insets.getSystemWindowInsetRight();
    }

    public int getBottom() {
        return insets.getSystemWindowInsetBottom();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InsetsCompat && insets.equals(((InsetsCompat) other).insets);
    }

    @Override
    public int hashCode() {
        return insets.hashCode();
    }

    public static final class Impl {
        public final WindowInsetsCompat insets;

        public Impl(WindowInsetsCompat insets) {
            this.insets = insets;
        }

        /** The same insets with the system-window insets consumed. */
        public InsetsCompat consume() {
            return new InsetsCompat(insets.consumeSystemWindowInsets());
        }
    }
}
