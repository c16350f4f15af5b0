package app.composite;

import java.util.List;

/** Told of the events and failures of a signal it listens to. */
public interface UpdateListener {
    void onUpdate(List events, List failures);
}
