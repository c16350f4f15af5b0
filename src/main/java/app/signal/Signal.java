package app.signal;

import app.composite.UpdateListener;

/** A source of updates that listeners register with. */
public interface Signal {
    void addListener(UpdateListener listener);

    /** Makes a new signal. */
    interface Factory {
        Signal create();
    }
}
