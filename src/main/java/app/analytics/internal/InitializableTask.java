package app.analytics.internal;

import util.Preconditions;

/**
 * Abstract class for subcomponents that participate in initialization events.
 */
public abstract class InitializableTask extends BaseComponent {

    public boolean initialized;

    public InitializableTask(AppMeasurementService context) {
        // The service counts every constructed task in registeredTasks, whether or not it is ever
        // initialized.
        super(context);
        ((AppMeasurementService) service).registeredTasks++;
    }

    /**
     * Called by {@link #initialize()} to perform initialization.
     *
     * @return false to have this task counted and marked as initialized; true to leave it as it is.
     */
    public abstract boolean doInitialize();

    /**
     * Initializes this {@link InitializableTask}.
     */
    public final void initialize() {
        if (!initialized) {
            // A true result leaves the task unmarked and uncounted, so initialize may be called
            // again later.
            if (!doInitialize()) {
                ((AppMeasurementService) service).initializedTasks.incrementAndGet();
                initialized = true;
            }
        } else {
            Preconditions.fail("Can't initialize twice");
        }
    }

    /**
     * Asserts that this component is initialized.
     */
    public final void requireInitialized() {
        if (!initialized) {
            Preconditions.fail("Not initialized");
        }
    }

}
