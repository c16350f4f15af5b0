package shade

/**
 * State of the notification shade as read from one SystemUI accessibility event: NONE when the
 * event says nothing about the shade, UNKNOWN when it is the shade but neither appearing nor
 * disappearing.
 */
enum class ShadeState {
    NONE,
    UNKNOWN,
    OPEN,
    CLOSED
}
