/*
 * Runnable for the rate popup's positive button: kind 0 opens the app's store listing and any
 * other kind starts a feedback email. Both paths first set has_shown_rate_dialog, so the prompt
 * counts as handled even if no app can take the intent.
 */
package app.slider;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.home.MainActivity;

public final class RateDialogTask implements Runnable {
    public final MainActivity activity;
    public final int kind;
    public final SharedPreferences preferences;

    public RateDialogTask(SharedPreferences preferences, MainActivity activity, int kind) {
        this.kind = kind;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    Context context = this.activity;
                    this.preferences.edit().putBoolean("has_shown_rate_dialog", true).apply();
                    Uri uri = Uri.parse("market://details?id=com.example.statusbar");
                    // FLAG_ACTIVITY_NO_HISTORY | FLAG_ACTIVITY_MULTIPLE_TASK | FLAG_ACTIVITY_NEW_DOCUMENT
                    Intent intent = new Intent("android.intent.action.VIEW", uri).addFlags(1208483840);
                    // If no store app handles the market scheme, the same listing is tried as a
                    // web page; a second failure is only logged, so run never throws
                    // ActivityNotFoundException.
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        try {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.statusbar")));
                        } catch (ActivityNotFoundException e2) {
                            e2.printStackTrace();
                        }
                    }
                    return;
                }
            default:
                {
                    this.preferences.edit().putBoolean("has_shown_rate_dialog", true).apply();
                    Context context = this.activity;
                    // The subject joins the localized app name and feedback strings with a space;
                    // the body is the device summary followed by two newlines, leaving room for
                    // the user's text.
                    String subject = context.getString(R.string.app_name) + " " + context.getString(R.string.feedback);
                    String body = support.DeviceInfo.summary(context).concat("\n\n");
                    Intent intent2 = new Intent("android.intent.action.SENDTO").setData(Uri.parse("mailto:"))
                            .putExtra("android.intent.extra.EMAIL", new String[]{"support@statusbar.example"})
                            .putExtra("android.intent.extra.SUBJECT", subject).putExtra("android.intent.extra.TEXT", body);
                    // SENDTO with a bare mailto URI resolves only to mail apps; checking
                    // resolveActivity first skips the launch instead of throwing when none is
                    // installed.
                    if (intent2.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent2);
                    }
                    return;
                }
        }
    }
}
