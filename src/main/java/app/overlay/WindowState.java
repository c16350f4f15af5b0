/*
 * The main window's position; the ANIMATING values mark a slide in progress toward the matching
 * end state.
 */
package app.overlay;

public enum WindowState {
    OFF_SCREEN,
    ANIMATING_OFF_SCREEN,
    ANIMATING_ON_SCREEN,
    ON_SCREEN;

    WindowState() {
    }
}
