package ui.transition;

/**
 * Adds nothing; behaves exactly as TransitionSet, so children play together by default.
 */
public final class DefaultTransitionSet extends TransitionSet {
}
