package app.registry;

import app.signal.Signal;

/** Keeps the signals that are in use. */
public interface Registry {
    void register(Signal signal);
}
