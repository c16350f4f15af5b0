/*
 * The six adjustable sliders, each stored under a fixed string key by SliderUtils.
 */
package app.slider;

public enum SliderType {
    BRIGHTNESS,
    MEDIA_VOLUME,
    NOTIFICATION_VOLUME,
    RING_VOLUME,
    ALARM_VOLUME,
    VOICE_CALL_VOLUME
}
