/*
 * Runs one navigation action from the main screen, chosen by the index given at construction.
 * Index 0 opens a web page named after the app; indices 1, 2 and 4 start the extras, gestures and
 * slider reorder screens. Index 3, 5, 6 and every other value start the preview screen, each with
 * its own PreviewType under the extra_style key. Every branch starts its activity from the held
 * MainActivity.
 */
package app.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import preview.PreviewType;
import app.repo.StringUtils;

import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.extras.ExtrasActivity;
import com.evrelix.statusbar.app.ui.gestures.GesturesActivity;
import com.evrelix.statusbar.app.ui.home.MainActivity;
import com.evrelix.statusbar.app.ui.preview.PreviewActivity;
import com.evrelix.statusbar.app.ui.sliders.SlidersReorderActivity;

public final class MainNavigationRunnable implements Runnable {
    public final MainActivity activity;
    /**
     * Fixed at construction, so each instance always performs the same action when run.
     */
    public final int index;

    public MainNavigationRunnable(MainActivity mainActivity, int i) {
        index = i;
        activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0 -> {
                MainActivity mainActivity = activity;
                String appName = mainActivity.getString(R.string.app_name);
                Context context = mainActivity;
                // Spaces become %20 for the query; for example an app name of My App gives
                // app=My%20App, and other characters are left as they are.
                String appNameURLEncoded = "https://dontkillmyapp.com?app=" + StringUtils.replace(appName, " ", "%20");
                // A missing handler for the VIEW intent or a refused start is logged and reported
                // with a toast, so these two failures do not propagate out of run().
                try {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appNameURLEncoded)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "No app found to open link", Toast.LENGTH_SHORT).show();
                } catch (SecurityException e2) {
                    e2.printStackTrace();
                    Toast.makeText(context, "No app found to open link", Toast.LENGTH_SHORT).show();
                }
            }
            case 1 -> {
                MainActivity mainActivity2 = activity;
                int i = MainActivity.DEFAULT_VALUE;
                mainActivity2.startActivity(new Intent(mainActivity2, ExtrasActivity.class));
            }
            case 2 -> {
                MainActivity mainActivity3 = activity;
                int i2 = MainActivity.DEFAULT_VALUE;
                mainActivity3.startActivity(new Intent(mainActivity3, GesturesActivity.class));
            }
            case 3 -> {
                MainActivity mainActivity4 = activity;
                int i3 = MainActivity.DEFAULT_VALUE;
                // The four preview branches differ only in the PreviewType stored under
                // extra_style.
                mainActivity4.startActivity(new Intent(mainActivity4, PreviewActivity.class).putExtra("extra_style", PreviewType.INDICATOR));
            }
            case 4 -> {
                MainActivity mainActivity5 = activity;
                int i4 = MainActivity.DEFAULT_VALUE;
                mainActivity5.startActivity(new Intent(mainActivity5, SlidersReorderActivity.class));
            }
            case 5 -> {
                MainActivity mainActivity6 = activity;
                int i5 = MainActivity.DEFAULT_VALUE;
                mainActivity6.startActivity(new Intent(mainActivity6, PreviewActivity.class).putExtra("extra_style", PreviewType.TICKER));
            }
            case 6 -> {
                MainActivity mainActivity7 = activity;
                int i6 = MainActivity.DEFAULT_VALUE;
                mainActivity7.startActivity(new Intent(mainActivity7, PreviewActivity.class).putExtra("extra_style", PreviewType.STATUS_BAR));
            }
            // Catches every index not matched above, including negative ones and anything above 6,
            // and opens the battery bar preview.
            default -> {
                MainActivity mainActivity8 = activity;
                int i7 = MainActivity.DEFAULT_VALUE;
                mainActivity8.startActivity(new Intent(mainActivity8, PreviewActivity.class).putExtra("extra_style", PreviewType.BATTERY_BAR));
            }
        }
    }
}
