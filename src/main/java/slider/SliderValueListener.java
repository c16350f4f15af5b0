package slider;

/**
 * Receives the value of an AdvancedSliderLayout: every change, and the end of a touch drag.
 */
public interface SliderValueListener {
    void onValueChange(float value);

    void onValueChangeEnd();
}
