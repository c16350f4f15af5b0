/*
 * Holds a single AdvancedSliderLayout reference, fixed at construction.
 */
package slider;

import com.evrelix.preferences.AdvancedSliderLayout;

public final class LayoutHolder {
    public final AdvancedSliderLayout layout;

    public LayoutHolder(AdvancedSliderLayout advancedSliderLayout) {
        this.layout = advancedSliderLayout;
    }
}
