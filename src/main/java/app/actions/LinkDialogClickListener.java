/*
 * Handles a dialog button click on the main screen by opening one of two web pages through a VIEW
 * intent and then dismissing the dialog. Index 0 opens a fixed page; any other index opens a page
 * whose query carries the app name.
 */
package app.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.repo.StringUtils;

import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.home.MainActivity;

public final class LinkDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public LinkDialogClickListener(MainActivity mainActivity, int i) {
        index = i;
        activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (index == 0) {
            MainActivity mainActivity = activity;
            int i2 = MainActivity.DEFAULT_VALUE;
            Context context = mainActivity;
            String appNameURLEncoded = "https://app-translations.example/translate/";
            // If no activity handles the VIEW intent, or the start is refused with a
            // SecurityException, the error is logged and a short toast is shown instead of letting
            // it propagate.
            try {
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appNameURLEncoded)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, "No app found to open link", Toast.LENGTH_SHORT).show();
            } catch (SecurityException e2) {
                e2.printStackTrace();
                Toast.makeText(context, "No app found to open link", Toast.LENGTH_SHORT).show();
            }
            // The dialog is dismissed whether or not the link opened.
            dialogInterface.dismiss();
            return;
        }
        MainActivity mainActivity2 = activity;
        String appName = mainActivity2.getString(R.string.app_name);
        Context baseContext = mainActivity2;
        // Only spaces are replaced, so the name fits the URL query; for example an app name of My
        // App becomes app=My%20App, while other characters pass through unchanged.
        String appNameURLEncoded2 = "https://dontkillmyapp.com?app=" + StringUtils.replace(appName, " ", "%20");
        try {
            mainActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appNameURLEncoded2)));
        } catch (ActivityNotFoundException e3) {
            e3.printStackTrace();
            Toast.makeText(baseContext, "No app found to open link", Toast.LENGTH_SHORT).show();
        } catch (SecurityException e4) {
            e4.printStackTrace();
            Toast.makeText(baseContext, "No app found to open link", Toast.LENGTH_SHORT).show();
        }
        dialogInterface.dismiss();
    }
}
