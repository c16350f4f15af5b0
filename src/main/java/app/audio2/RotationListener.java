package app.audio2;

/** Told by a RotationMonitor when the screen's orientation mode changes. */
public interface RotationListener {
    void onOrientationChanged(OrientationMode orientation);
}
