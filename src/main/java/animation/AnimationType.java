/*
 * Enum of two animation kinds, LOTTIE and DRAWABLE, with no extra state.
 */
package animation;

public enum AnimationType {
    LOTTIE,
    DRAWABLE;

    private AnimationType() {
    }

}
