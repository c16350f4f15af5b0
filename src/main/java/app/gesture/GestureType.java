package app.gesture;

/**
 * The gestures on the status bar that can each be bound to an ActionType.
 */
public enum GestureType {
    SINGLE_TAP,
    DOUBLE_TAP,
    LONG_PRESS,
    SWIPE_LEFT,
    SWIPE_RIGHT
}
