package mainslider;

/**
 * The three sections of the slider order list: MAIN holds the one main slider, ENABLED the other
 * sliders shown, DISABLED the hidden ones.
 */
public enum SectionType {
    MAIN,
    ENABLED,
    DISABLED
}
