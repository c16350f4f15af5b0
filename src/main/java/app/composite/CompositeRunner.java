/*
 * Builds three signals from a config, registers each with the registry and subscribes to their
 * updates, but ignores the update callbacks. As a Task, it runs its child tasks one after another
 * on the calling thread.
 */
package app.composite;

import java.util.ArrayList;
import java.util.List;

import app.config.Config;
import app.registry.Registry;
import app.signal.Signal;
import app.signal.Task;

public final class CompositeRunner implements UpdateListener, Task {
    /**
     * The list is not synchronized, so adding children and running them must not overlap across
     * threads.
     */
    public final ArrayList<Task> children = new ArrayList<>();
    public final boolean enabled;
    public final int limit;
    public final Signal primary;
    public final Signal secondary;
    public final Signal tertiary;

    public CompositeRunner(Registry registry, Config config) {
        this.enabled = config.enabled;
        this.limit = config.limit;

        this.primary = config.primary.create();
        this.secondary = config.secondary.create();
        this.tertiary = config.tertiary.create();

        registry.register(primary);
        registry.register(secondary);
        registry.register(tertiary);

        primary.addListener(this);
        secondary.addListener(this);
        tertiary.addListener(this);
    }

    @Override // UpdateListener
    public final void onUpdate(List events, List failures) {
        // Nothing to update here.
    }

    public final void addChild(Task task) {
        children.add(task);
    }

    @Override // Task
    public final void run() {
        // The size is read on each pass, so a child added during the run also runs. An exception
        // from a child stops the children that follow it.
        for (int i = 0; i < children.size(); i++) {
            children.get(i).run();
        }
    }
}
