package callbacks;

/**
 * Receives a progress value and the object it belongs to.
 */
public interface ActionCallback {
    void onAction(int progress, Object extra);
}
