package slider;

/**
 * Each array is a table of attribute ids, and code that indexes into it relies on its order.
 */
public abstract class AttrIds {
    /**
     * AdvancedSliderLayout: 0 label behaviour, 1 label decimals, 2 icon shown, 3 -/+ buttons shown,
     * 4 max, 5 min, 6 step, 7 stop indicator, 8 summary, 9 ticks visible, 10 title, 11 value suffix
     * (values/attrs.xml declares them in this order).
     */
    public static final int[] sliderStyleAttrs = {
            com.evrelix.statusbar.R.attr.sliderLayoutLabelBehavior,
            com.evrelix.statusbar.R.attr.sliderLayoutLabelDecimals,
            com.evrelix.statusbar.R.attr.sliderLayoutShowIcon,
            com.evrelix.statusbar.R.attr.sliderLayoutShowButtons,
            com.evrelix.statusbar.R.attr.sliderLayoutMax,
            com.evrelix.statusbar.R.attr.sliderLayoutMin,
            com.evrelix.statusbar.R.attr.sliderLayoutStep,
            com.evrelix.statusbar.R.attr.sliderLayoutStopIndicator,
            com.evrelix.statusbar.R.attr.sliderLayoutSummary,
            com.evrelix.statusbar.R.attr.sliderLayoutTickVisible,
            com.evrelix.statusbar.R.attr.sliderLayoutTitle,
            com.evrelix.statusbar.R.attr.sliderLayoutSuffix
    };
    /**
     * AdvancedSliderPreference: 0 label behaviour, 1 label decimals, 2 -/+ buttons shown, 3 max,
     * 4 min, 5 step, 6 stop indicator, 7 summary, 8 ticks visible, 9 title, 10 stored as a rounded
     * int instead of a float, 11 value suffix.
     */
    public static final int[] rangeStyleAttrs = {
            com.evrelix.statusbar.R.attr.sliderPrefLabelBehavior,
            com.evrelix.statusbar.R.attr.sliderPrefLabelDecimals,
            com.evrelix.statusbar.R.attr.sliderPrefShowButtons,
            com.evrelix.statusbar.R.attr.sliderPrefMax,
            com.evrelix.statusbar.R.attr.sliderPrefMin,
            com.evrelix.statusbar.R.attr.sliderPrefStep,
            com.evrelix.statusbar.R.attr.sliderPrefStopIndicator,
            com.evrelix.statusbar.R.attr.sliderPrefSummary,
            com.evrelix.statusbar.R.attr.sliderPrefTickVisible,
            com.evrelix.statusbar.R.attr.sliderPrefTitle,
            com.evrelix.statusbar.R.attr.sliderPrefStoreInt,
            com.evrelix.statusbar.R.attr.sliderPrefSuffix
    };
    /**
     * IconPreference: 0 the widget icon, 1 its tint.
     */
    public static final int[] cardStyleAttrs = {
            com.evrelix.statusbar.R.attr.iconPrefIcon,
            com.evrelix.statusbar.R.attr.iconPrefIconTint
    };
    /**
     * androidx.preference's Preference attributes, read by AdvancedSliderPreference for its default
     * value (R.styleable.Preference_defaultValue, Preference_android_defaultValue).
     */
    public static final int[] themeAttrs = com.evrelix.statusbar.R.styleable.Preference;
    /**
     * RangePreference: 0 default max, 1 default min, 2 icon, 3 key of the max, 4 key of the min,
     * 5 label behaviour, 6 label format, 7 valueTo, 8 valueFrom, 9 step, 10 stop indicator,
     * 11 ticks visible.
     */
    public static final int[] textAttrs = {
            com.evrelix.statusbar.R.attr.rangePrefDefaultMax,
            com.evrelix.statusbar.R.attr.rangePrefDefaultMin,
            com.evrelix.statusbar.R.attr.rangePrefIcon,
            com.evrelix.statusbar.R.attr.rangePrefKeyMax,
            com.evrelix.statusbar.R.attr.rangePrefKeyMin,
            com.evrelix.statusbar.R.attr.rangePrefLabelBehavior,
            com.evrelix.statusbar.R.attr.rangePrefLabelFormat,
            com.evrelix.statusbar.R.attr.rangePrefValueTo,
            com.evrelix.statusbar.R.attr.rangePrefValueFrom,
            com.evrelix.statusbar.R.attr.rangePrefStep,
            com.evrelix.statusbar.R.attr.rangePrefStopIndicator,
            com.evrelix.statusbar.R.attr.rangePrefTickVisible
    };
}
