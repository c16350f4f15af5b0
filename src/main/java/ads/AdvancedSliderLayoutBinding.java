package ads;

import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.slider.Slider;

/**
 * One view-binding class for three layouts, told apart by the constructor: the advanced slider
 * (icon, -, +, slider, summary, title, value), and two six-view layouts whose first view is the
 * root: the donate screen (root, category, the three donate buttons, root again) and the dialog
 * card of ComponentHolder (card, icon, content, two buttons, text). Fields a layout does not have
 * stay null.
 */
public final class AdvancedSliderLayoutBinding {
    public final View root;

    // advanced slider layout
    public final AppCompatImageView icon;
    public final AppCompatTextView minus;
    public final AppCompatTextView plus;
    public final Slider slider;
    public final AppCompatTextView summary;
    public final AppCompatTextView title;
    public final AppCompatTextView value;

    // six-view layouts, in the order the donate screen names them
    public final View category;
    public final View donateLarge;
    public final View donateMedium;
    public final View donateSmall;
    public final View last;

    public AdvancedSliderLayoutBinding(AppCompatImageView icon, AppCompatTextView minus, AppCompatTextView plus,
            Slider slider, AppCompatTextView summary, AppCompatTextView title, AppCompatTextView value) {
        ViewParent parent = slider.getParent();
        this.root = parent instanceof View ? (View) parent : slider;
        this.icon = icon;
        this.minus = minus;
        this.plus = plus;
        this.slider = slider;
        this.summary = summary;
        this.title = title;
        this.value = value;
        this.category = null;
        this.donateLarge = null;
        this.donateMedium = null;
        this.donateSmall = null;
        this.last = null;
    }

    public AdvancedSliderLayoutBinding(View root, View category, View donateLarge, View donateMedium,
            View donateSmall, View last) {
        this.root = root;
        this.category = category;
        this.donateLarge = donateLarge;
        this.donateMedium = donateMedium;
        this.donateSmall = donateSmall;
        this.last = last;
        this.icon = null;
        this.minus = null;
        this.plus = null;
        this.slider = null;
        this.summary = null;
        this.title = null;
        this.value = null;
    }
}
