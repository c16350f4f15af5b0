package slider;

/**
 * Receives a tap on the - or + button of an AdvancedSliderLayout, with the step to move by
 * (negative for -).
 */
public interface AdjustClickListener {
    void onAdjust(float delta);
}
