/*
 * Slider change callback whose type selects the behaviour. Type 0 refreshes an
 * AdvancedSliderLayout's value label and persists its value through the preference held by its
 * listener. Any other type saves both thumbs of a RangeSlider into a RangePreference, but only
 * when the user made the change.
 */
package slider;

import com.google.android.material.slider.RangeSlider;
import com.evrelix.preferences.AdvancedSliderLayout;
import com.evrelix.preferences.AdvancedSliderPreference;
import com.evrelix.preferences.RangePreference;

import app.common.ObjectHolder;

import android.view.View;

public final class SliderChangeListener {
    public final int type;
    public final Object target;

    public SliderChangeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public final void onSliderChanged(View slider, boolean fromUser) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                AdvancedSliderLayout advancedSliderLayout = (AdvancedSliderLayout) target;
                advancedSliderLayout.updateValueLabel();
                // With no listener attached, only the label updates and nothing is saved.
                SliderValueListener sliderChangeListener = advancedSliderLayout.sliderChangeListener;
                if (sliderChangeListener == null) {
                    return;
                }
                ((AdvancedSliderPreference) ((ObjectHolder) sliderChangeListener).value).persistValue(advancedSliderLayout.getValue());
                return;
            default:
                RangeSlider rangeSlider = (RangeSlider) slider;
                RangePreference rangePreference = (RangePreference) target;
                if (fromUser) {
                    // Each thumb value is rounded to an int before saving; for example, values 2.4
                    // and 7.6 are saved as 2 and 8.
                    int round = Math.round(((Number) rangeSlider.getValues().get(0)).floatValue());
                    rangePreference.saveValues(round, Math.round(((Number) rangeSlider.getValues().get(1)).floatValue()));
                    return;
                }
                return;
        }
    }
}
