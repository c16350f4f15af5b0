package input;

import android.widget.Checkable;

/**
 * A checkable input (a switch or a check box row); toggle() flips it.
 */
public final class InputTarget {
    public final Checkable checkable;

    public InputTarget(Checkable checkable) {
        this.checkable = checkable;
    }

    public void toggle() {
        checkable.toggle();
    }
}
