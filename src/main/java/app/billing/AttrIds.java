package app.billing;

/**
 * Each array is in ascending order, which obtainStyledAttributes requires; callers read the
 * results by position.
 */
public abstract class AttrIds {

    public static final int[] roundedAttrs = new int[] {
            2130968673,
            2130968692
    };

    public static final int[] materialAttrs = new int[] {
            2130968677,
            2130968679,
            2130968696
    };

    public static final int[] switchAttrs = new int[] {
            2130968677,
            2130968679
    };

    public static final int[] chipAttrs = new int[] {
            2130968671,
            2130968694
    };

    /** PreferenceCategoryView: 0 = a bottom margin, 1 = its title. */
    public static final int[] buttonAttrs = com.evrelix.statusbar.R.styleable.PreferenceCategoryView;

    public static final int[] indicatorAttrs = new int[] {
            2130968688
    };

    public static final int[] cardAttrs = new int[] {
            2130968677,
            2130968693,
            2130968696
    };

    public static final int[] toolbarAttrs = new int[] {
            2130968674
    };

    /** PremiumFeatureItem: 0 the icon, 1 the summary, 2 the title. */
    public static final int[] premiumFeatureItemAttrs = com.evrelix.statusbar.R.styleable.PremiumFeatureItem;

    /** InfoText: 0 = its colour, 1 = its text (declared in this order, so the ids ascend). */
    public static final int[] infoTextAttrs = new int[] {
            com.evrelix.statusbar.R.attr.infoTextColor,
            com.evrelix.statusbar.R.attr.infoTextValue
    };
}
