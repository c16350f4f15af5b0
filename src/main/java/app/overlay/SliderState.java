/*
 * The two end positions of the slider indicator; the listener tears the view down only for
 * OFF_SCREEN.
 */
package app.overlay;

public enum SliderState {
    OFF_SCREEN,
    ON_SCREEN;

    SliderState() {
    }
}
