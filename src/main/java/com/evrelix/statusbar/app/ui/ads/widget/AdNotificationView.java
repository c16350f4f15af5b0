/*
 * A flat card that shows an ad label in one text view. setColor derives both the label colour and
 * the card background from a single input colour. The text takes that colour at reduced alpha, and
 * the card gets black or white adjusted by ColorMath.
 */
package com.evrelix.statusbar.app.ui.ads.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.evrelix.statusbar.R;

import errors.ErrorReporter;

import colors.ColorMath;

import views.TextHolder;

public final class AdNotificationView extends CardView {

    public final TextHolder textHolder;

    public AdNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(context).inflate(R.layout.widget_ad_notification, this);
        AppCompatTextView textView = ViewBindings.findChildViewById(this, R.id.ad_notification_text);
        if (textView == null) {
            ErrorReporter.report("Missing required view with ID: " + getResources().getResourceName(R.id.ad_notification_text));
            // Reports the missing view by resource name, then throw null raises a
            // NullPointerException.
            throw null;
        }
        textHolder = new TextHolder(textView);

        setCardElevation(0f);
        setRadius(context.getResources().getDimension(R.dimen.ad_notification_radius));
        setCardBackgroundColor(Color.TRANSPARENT);
    }

    public final void setColor(int color) {
        int textColor;
        // Both branches give 80% alpha: the float form uses 0.8 and the int form uses 204, which
        // is 0.8 of 255.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textColor = Color.argb(
                    0.8f,
                    Color.red(color) / 255f,
                    Color.green(color) / 255f,
                    Color.blue(color) / 255f
            );
        } else {
            textColor = Color.argb(204, Color.red(color), Color.green(color), Color.blue(color));
        }
        textHolder.textView.setTextColor(textColor);

        // Input with luminance above 0.4 gets a black base and darker input gets a white base, so
        // the card contrasts with the text.
        int backgroundColor = ColorMath.getLuminance(color) > 0.4 ? Color.BLACK : Color.WHITE;
        double lum = ColorMath.getLuminance(backgroundColor);
        // The base is then blended at factor 0.3 with black or white, depending on whether its own
        // luminance exceeds 0.2.
        backgroundColor = lum > 0.2
                ? ColorMath.blend(backgroundColor, 0.3f, Color.BLACK)
                : ColorMath.blend(backgroundColor, 0.3f, Color.WHITE);
        setCardBackgroundColor(backgroundColor);
    }
}
