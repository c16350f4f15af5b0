package app.gesture;

/**
 * A GestureController's entry in the shared AudioVolumeEncoder's listener list. The playback
 * callback (VolumePlaybackCallback) walks that list and switches each controller's main slider.
 */
public final class AudioChangeListener {
    public final GestureController controller;

    public AudioChangeListener(GestureController controller) {
        this.controller = controller;
    }
}
