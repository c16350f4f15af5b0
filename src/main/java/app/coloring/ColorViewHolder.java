package app.coloring;

import app.coroutine.Assertions;

import app.touch.r1_2;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.common.ColorCircle;

import app.data.StatusBarAppConfigEntity;

import app.statusbar.sheet.ColorMode;

import databinding.ColorItemBinding;

import graphics.ColorUtils;

/**
 * Shows two colour circles for an AppColorData entry and switches its settings sections on or off.
 */
public final class ColorViewHolder extends r1_2 {
    public final ColorItemBinding binding;

    public ColorViewHolder(ColorItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }

    public final void bind(AppColorData appColorData) {

        ColorItemBinding binding = this.binding;
        ConstraintLayout root = (ConstraintLayout) binding.root;
        ColorCircle ivPrimaryColor = (ColorCircle) binding.primaryCircle;
        ColorCircle ivSecondaryColor = (ColorCircle) binding.secondaryCircle;

        Context context = root.getContext();
        // getClass() acts as a null check on the context before any string is read.
        context.getClass();

        StatusBarAppConfigEntity appConfigEntity = appColorData.appConfigEntity;
        int appColor = appColorData.appColor;
        int appColorBrighter = appColorData.appColorBrighter;

        String keyColorMethod = appConfigEntity.colorMethod;
        // colorMethod must not be null; getClass() throws here if it is.
        keyColorMethod.getClass();

        boolean bl = keyColorMethod.equals(context.getString(
                R.string.key_status_bar_colors_custom));

        // Starts as CUSTOM, so a colorMethod matching none of the three keys is drawn as custom.
        ColorMode colorMode = ColorMode.CUSTOM;

        if (!bl) {
            boolean bl2 = keyColorMethod.equals(context.getString(
                    R.string.key_status_bar_colors_match_current_app));

            if (bl2) {
                colorMode = ColorMode.CURRENT_APP;
            } else {
                boolean bl3 = keyColorMethod.equals(context.getString(
                        R.string.key_status_bar_colors_match_current_app_brighter));

                if (bl3) {
                    colorMode = ColorMode.CURRENT_APP_BRIGHTER;
                }
            }
        }

        int secondaryColor;
        int primaryColor;

        // CUSTOM shows the stored accent and background colours; the app modes show the app colour
        // with a contrasting overlay.
        switch (colorMode) {
            case CUSTOM: {
                secondaryColor = appConfigEntity.accentColor;
                primaryColor = appConfigEntity.backgroundColor;
                ivSecondaryColor.setColor(secondaryColor);
                ivPrimaryColor.setColor(primaryColor);

                break;
            }

            case CURRENT_APP:
            case CURRENT_APP_BRIGHTER: {
                int color = colorMode == ColorMode.CURRENT_APP
                        ? appColor : appColorBrighter;

                // Luminance above 0.4 counts as light and gets a black overlay; anything darker
                // gets white.
                int setColor = ColorUtils.getLuminance(color) > 0.4 ? Color.BLACK : Color.WHITE;
                int setColor2;
                int build;

                // The float overload of Color.argb exists only from API 26; older versions take
                // the int path below.
                if (Build.VERSION.SDK_INT >= 26) {
                    setColor2 = Color.red(setColor);
                    build = Color.green(setColor);
                    int blue = Color.blue(setColor);
                    float alpha = 255;
                    // Channels are scaled to 0..1, e.g. a 255 channel becomes 1.0f, with alpha
                    // fixed at 0.9f.
                    int color2 = Color.argb(0.9f, setColor2 / alpha, build / alpha, blue / alpha);

                    ivSecondaryColor.setColor(color2);
                }
                else {
                    // 0.9 * 255 = 229.5, which the int cast truncates to 229.
                    float alpha = 0.9f * 255.0f;
                    setColor2 = (int) alpha;
                    int color3 = Color.argb(setColor2, Color.red(setColor), Color.green(setColor),
                            Color.blue(setColor));

                    ivSecondaryColor.setColor(color3);
                }

                ivPrimaryColor.setColor(color);
                break;
            }
            default: {
                Assertions.unreachable();
                break;
            }
        }
    }

    /**
     * The global item shows both sections only in CUSTOM mode; any other item hides them while it
     * follows global settings.
     */
    public final void updateVisibility(AppColorData appColorData) {
        ColorItemBinding binding = this.binding;
        Context ctx = ((ConstraintLayout) binding.root).getContext();

        StatusBarAppConfigEntity appConfigEntity = appColorData.appConfigEntity;

        ctx.getClass();
        String keyColorMethod = appConfigEntity.colorMethod;
        keyColorMethod.getClass();

        ColorMode colorMode = ColorMode.CUSTOM;

        if (!keyColorMethod.equals(ctx.getString(R.string.key_status_bar_colors_custom))) {
            if (keyColorMethod.equals(ctx.getString(R.string.key_status_bar_colors_match_current_app))) {
                colorMode = ColorMode.CURRENT_APP;
            }
            else if (keyColorMethod.equals(ctx.getString(R.string.key_status_bar_colors_match_current_app_brighter))) {
                colorMode = ColorMode.CURRENT_APP_BRIGHTER;
            }
        }

        boolean bl2;

        if (appColorData.isGlobal) {
            bl2 = colorMode == ColorMode.CUSTOM;

            // 0 is VISIBLE and 8 is GONE.
            int vis = bl2 ? 0 : 8;

            ((LinearLayout) binding.layoutCustom).setVisibility(vis);
            ((LinearLayout) binding.layoutOther).setVisibility(vis);
        } else {

            int vis = appConfigEntity.useGlobalSettings ? 8 : 0;

            ((LinearLayout) binding.layoutCustom).setVisibility(vis);
            ((LinearLayout) binding.layoutOther).setVisibility(vis);
        }
    }

}
