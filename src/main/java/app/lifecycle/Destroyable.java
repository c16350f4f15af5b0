package app.lifecycle;

/**
 * Something that owns windows, listeners or animators and releases them in onDestroy. The gesture
 * controller, the indicator windows, the status-bar overlay and the views they host implement it.
 */
public interface Destroyable {
    void onDestroy();
}
