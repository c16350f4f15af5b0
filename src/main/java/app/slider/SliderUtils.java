/*
 * Static helpers for window-inset layout and for the slider settings. The inset methods adjust
 * margins or padding on edges selected by flag bits; the slider methods convert between SliderType
 * values and their string keys and read or write comma-separated key lists in the app's shared
 * preferences. toSliderTypes and toSliderKeys are inverses for the six known keys, and loading and
 * saving go through them.
 */
package app.slider;

import app.compat2.InsetsCompat;
import app.coroutine.Assertions;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import app.repo.TextUtils2;

import app.common.NotificationIconLoader;

import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.sliders.SlidersReorderActivity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import androidx.fragment.app.Fragment;
import prefs.PrefsNameProvider;

import app.text.TextBuilder;

public abstract class SliderUtils {
    /**
     * Shared default TrackedIntents built from false, 0 and null.
     */
    public static TrackedIntents defaultState = new TrackedIntents(false, 0L, null);

    // Flag bits 2/4/8/16 skip the left/top/right/bottom margin; bit 32 adds the inset to zero instead of the current margin.
    public static final void applyMargins(View view, int inset, boolean fromZero, int flags) {
        boolean applyLeft = (flags & 2) == 0;
        boolean applyTop = (flags & 4) == 0;
        boolean applyRight = (flags & 8) == 0;
        boolean applyBottom = (flags & 16) == 0;
        if ((flags & 32) != 0) {
            fromZero = true;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Throws ClassCastException if the view's layout params are not MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // With fromZero the inset replaces the margin, otherwise it adds to it; skipped edges keep
        // their current margin either way. Flags 14, inset 48, bottom margin 16: only bottom
        // changes, becoming 64, or 48 with fromZero.
        int left = fromZero ? 0 : marginLayoutParams.leftMargin;
        int top = fromZero ? 0 : marginLayoutParams.topMargin;
        int right = fromZero ? 0 : marginLayoutParams.rightMargin;
        int bottom = fromZero ? 0 : marginLayoutParams.bottomMargin;
        marginLayoutParams.setMargins(applyLeft ? left + inset : marginLayoutParams.leftMargin, applyTop ? top + inset : marginLayoutParams.topMargin, applyRight ? right + inset : marginLayoutParams.rightMargin, applyBottom ? bottom + inset : marginLayoutParams.bottomMargin);
    }

    // Flag bits 2/4/8/16 skip the left/top/right/bottom padding.
    public static final void applyPadding(View view, int inset, int flags) {
        boolean applyLeft = (flags & 2) == 0;
        boolean applyTop = (flags & 4) == 0;
        boolean applyRight = (flags & 8) == 0;
        boolean applyBottom = (flags & 16) == 0;
        // Turning off clip-to-padding lets children draw into the padded area, so list content can
        // scroll under the inset instead of being cut off at it.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipToPadding(false);
        }
        // Padding is replaced by the inset, never added, so repeating a call with the same inset
        // gives the same result.
        view.setPadding(applyLeft ? inset : view.getPaddingLeft(), applyTop ? inset : view.getPaddingTop(), applyRight ? inset : view.getPaddingRight(), applyBottom ? inset : view.getPaddingBottom());
    }

    public static final void applyInsets(View view, InsetData data) {
        InsetsCompat insetsCompat = data.insets;
        // Flag 58 leaves only top set and flag 46 only bottom; bit 32 has no meaning for padding.
        // Bottom padding is applied whatever top says.
        if (data.top) {
            applyPadding(view, insetsCompat.getTop(), 58);
        }
        applyPadding(view, insetsCompat.getBottom(), 46);
    }

    public static final boolean promptIfDisabled(Fragment hostFragment, int requestCode, FeatureToggle feature) {
        Context context = hostFragment.requireContext();
        // Each setting falls back to its boolean resource default; the two are read through
        // different preference sources, NumberFormatUtils.getPreferences and
        // TextBuilder.getDefaultValue.
        boolean tickerEnabled = NumberFormatUtils.getBoolean(context, R.bool.default_ticker_enabled, NumberFormatUtils.getPreferences(context, context, 0), context.getString(R.string.key_ticker_enabled));
        boolean statusBarEnabled = NumberFormatUtils.getBoolean(context, R.bool.default_status_bar_enabled, TextBuilder.getDefaultValue(context, 0), context.getString(R.string.key_status_bar_enabled));
        // The check for each feature reads the other feature's setting: TICKER returns false when
        // the status bar is on, STATUS_BAR when the ticker is on.
        switch (feature) {
            case TICKER:
                if (statusBarEnabled) {
                    return false;
                }
                break;
            case STATUS_BAR:
                if (tickerEnabled) {
                    return false;
                }
                break;
            default:
                Assertions.unreachable();
                return false;
        }
        // Reached only when that setting is off: NotificationIconLoader.requestEnable gets the
        // caller's request code, and true is returned.
        NotificationIconLoader.requestEnable(hostFragment, requestCode, false);
        return true;
    }

    public static final LinkedList<SliderType> toSliderTypes(List<String> list) {
        LinkedList<SliderType> linkedList = new LinkedList<>();
        Iterator<String> it = list.iterator();
        // Keeps input order and duplicates and drops unknown keys silently, so brightness, foo,
        // call_volume yields BRIGHTNESS, VOICE_CALL_VOLUME.
        while (it.hasNext()) {
            String str = it.next();
            switch (str) {
                case "ring_volume":
                    linkedList.add(SliderType.RING_VOLUME);
                    break;
                case "call_volume":
                    linkedList.add(SliderType.VOICE_CALL_VOLUME);
                    break;
                case "media_volume":
                    linkedList.add(SliderType.MEDIA_VOLUME);
                    break;
                case "notification_volume":
                    linkedList.add(SliderType.NOTIFICATION_VOLUME);
                    break;
                case "alarm_volume":
                    linkedList.add(SliderType.ALARM_VOLUME);
                    break;
                case "brightness":
                    linkedList.add(SliderType.BRIGHTNESS);
                    break;
                default:
                    break;
            }
        }
        return linkedList;
    }

    public static final LinkedList<String> toSliderKeys(LinkedList<SliderType> linkedList) {
        LinkedList<String> linkedList2 = new LinkedList<>();
        // Maps each type back to its key in list order, with call_volume paired to
        // VOICE_CALL_VOLUME; a null element throws NullPointerException at the switch.
        Iterator<SliderType> it = linkedList.iterator();
        while (it.hasNext()) {
            SliderType sliderType = it.next();
            switch (sliderType) {
                case BRIGHTNESS:
                    linkedList2.add("brightness");
                    break;
                case MEDIA_VOLUME:
                    linkedList2.add("media_volume");
                    break;
                case NOTIFICATION_VOLUME:
                    linkedList2.add("notification_volume");
                    break;
                case RING_VOLUME:
                    linkedList2.add("ring_volume");
                    break;
                case ALARM_VOLUME:
                    linkedList2.add("alarm_volume");
                    break;
                case VOICE_CALL_VOLUME:
                    linkedList2.add("call_volume");
                    break;
                default:
                    Assertions.unreachable();
                    return null;
            }
        }
        return linkedList2;
    }

    public static final LinkedList<SliderType> loadEnabledSliders(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), 0);
        // A missing enabled_sliders entry falls back to all six keys in enum order, passed through
        // ic.k_2.Y; a stored value is split on commas before conversion.
        String str = sharedPreferences.getString("enabled_sliders", null);
        return toSliderTypes(str != null ? TextUtils2.split(str, new String[]{","})
                : ic.k_2.Y(new String[]{"brightness", "media_volume", "notification_volume", "ring_volume",
                "alarm_volume", "call_volume"}));
    }

    public static final void saveEnabledSliders(LinkedList<SliderType> linkedList, Context context) {
        LinkedList<String> keys = toSliderKeys(linkedList);
        SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The stored value is what ic.j_2.g0 builds from the keys and a comma separator;
        // loadEnabledSliders splits it back on commas.
        editor.putString("enabled_sliders", ic.j_2.g0(keys, ",", null, null, null, 62)).apply();
    }

    public static final void saveDisabledSliders(LinkedList<SliderType> linkedList, Context context) {
        LinkedList<String> keys = toSliderKeys(linkedList);
        SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Same encoding as saveEnabledSliders but under disabled_sliders, which loadEnabledSliders
        // does not read.
        editor.putString("disabled_sliders", ic.j_2.g0(keys, ",", null, null, null, 62)).apply();
    }

    public static final String getSliderLabel(SliderType sliderType, SlidersReorderActivity activity) {
        // Returns the localized label for each type; the default branch returns null after
        // Assertions.unreachable.
        switch (sliderType) {
            case BRIGHTNESS:
                return activity.getString(R.string.slider_brightness);
            case MEDIA_VOLUME:
                return activity.getString(R.string.slider_media_volume);
            case NOTIFICATION_VOLUME:
                return activity.getString(R.string.slider_notification_volume);
            case RING_VOLUME:
                return activity.getString(R.string.slider_ring_volume);
            case ALARM_VOLUME:
                return activity.getString(R.string.slider_alarm_volume);
            case VOICE_CALL_VOLUME:
                return activity.getString(R.string.slider_voice_call_volume);
            default:
                Assertions.unreachable();
                return null;
        }
    }
}
