package app.billing;

/**
 * Each array is in ascending order, which obtainStyledAttributes requires; callers read the
 * results by position.
 */
public abstract class AttrIds {

    /** ColorCircle: 0 the fill colour, 1 the outline colour (values/attrs.xml declares them in this order). */
    public static final int[] roundedAttrs = new int[] {
            com.evrelix.statusbar.R.attr.colorCircleFill,
            com.evrelix.statusbar.R.attr.colorCircleStroke
    };

    /** DonateButton: 0 the icon, 1 its tint, 2 the title (values/premium_screens.xml declares them in this order). */
    public static final int[] materialAttrs = new int[] {
            com.evrelix.statusbar.R.attr.entryIcon,
            com.evrelix.statusbar.R.attr.entryIconTint,
            com.evrelix.statusbar.R.attr.entryTitle
    };

    /** IconCircle: 0 the icon, 1 its tint. */
    public static final int[] switchAttrs = new int[] {
            com.evrelix.statusbar.R.attr.entryIcon,
            com.evrelix.statusbar.R.attr.entryIconTint
    };

    public static final int[] chipAttrs = new int[] {
            2130968671,
            2130968694
    };

    /** PreferenceCategoryView: 0 the bottom margin flag, 1 the title. */
    public static final int[] buttonAttrs = new int[] {
            com.evrelix.statusbar.R.attr.entryBottomSpace,
            com.evrelix.statusbar.R.attr.entryTitle
    };

    public static final int[] indicatorAttrs = new int[] {
            2130968688
    };

    public static final int[] cardAttrs = new int[] {
            2130968677,
            2130968693,
            2130968696
    };

    /** BoldSwitchPreference: 0 the switch state while nothing is stored. */
    public static final int[] toolbarAttrs = new int[] {
            com.evrelix.statusbar.R.attr.boldSwitchDefault
    };

    /** PremiumFeatureItem: 0 the icon, 1 the summary, 2 the title. */
    public static final int[] premiumFeatureItemAttrs = com.evrelix.statusbar.R.styleable.PremiumFeatureItem;

    /** InfoText: 0 = its colour, 1 = its text (declared in this order, so the ids ascend). */
    public static final int[] infoTextAttrs = new int[] {
            com.evrelix.statusbar.R.attr.infoTextColor,
            com.evrelix.statusbar.R.attr.infoTextValue
    };
}
