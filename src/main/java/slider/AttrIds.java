package slider;

/**
 * Each array is a table of attribute ids, and code that indexes into it relies on its order.
 */
public abstract class AttrIds {
    public static final int[] sliderStyleAttrs = {2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653,
            2130968654, 2130968655, 2130968656, 2130968657, 2130968658};
    /** AdvancedSliderPreference's attrs (res/values/s4.xml), declared in this order so the ids ascend. */
    public static final int[] rangeStyleAttrs = {com.evrelix.statusbar.R.attr.sliderLabelBehavior,
            com.evrelix.statusbar.R.attr.sliderLabelDecimals, com.evrelix.statusbar.R.attr.sliderButtonsVisible,
            com.evrelix.statusbar.R.attr.sliderMax, com.evrelix.statusbar.R.attr.sliderMin,
            com.evrelix.statusbar.R.attr.sliderStep, com.evrelix.statusbar.R.attr.sliderStopIndicatorVisible,
            com.evrelix.statusbar.R.attr.sliderSummary, com.evrelix.statusbar.R.attr.sliderTickVisible,
            com.evrelix.statusbar.R.attr.sliderTitle, com.evrelix.statusbar.R.attr.sliderValueMapped,
            com.evrelix.statusbar.R.attr.sliderValueSuffix};
    /**
     * Tables are independent; the first id here also appears in textAttrs.
     */
    public static final int[] cardStyleAttrs = {2130968677, 2130968678};
    public static final int[] themeAttrs = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241,
            16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968629, 2130968631,
            2130969074, 2130969077, 2130969133, 2130969135, 2130969267, 2130969311, 2130969317, 2130969350, 2130969384,
            2130969398, 2130969702, 2130969730, 2130969803, 2130969852, 2130969876, 2130969941, 2130970096, 2130970188};
    /** RangePreference's attrs (res/values/s4.xml), declared in this order so the ids ascend. */
    public static final int[] textAttrs = {com.evrelix.statusbar.R.attr.rangeDefaultMax,
            com.evrelix.statusbar.R.attr.rangeDefaultMin, com.evrelix.statusbar.R.attr.rangeIcon,
            com.evrelix.statusbar.R.attr.rangeKeyMax, com.evrelix.statusbar.R.attr.rangeKeyMin,
            com.evrelix.statusbar.R.attr.rangeLabelBehavior, com.evrelix.statusbar.R.attr.rangeLabelFormat,
            com.evrelix.statusbar.R.attr.rangeValueTo, com.evrelix.statusbar.R.attr.rangeValueFrom,
            com.evrelix.statusbar.R.attr.rangeStepSize, com.evrelix.statusbar.R.attr.rangeShowTrackStopIndicator,
            com.evrelix.statusbar.R.attr.rangeTickVisible};
}
