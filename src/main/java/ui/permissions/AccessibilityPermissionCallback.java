/*
 * Handles the OK choice of the accessibility permission dialog. It opens the system accessibility
 * settings aimed at this app's MyAccessibilityService with request code 1. It then stores a pair
 * of intents in SliderUtils.defaultState. The stored MainActivity intent carries that same code
 * and a result of -1, the platform's RESULT_OK.
 */
package ui.permissions;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.y0_2;

import com.evrelix.statusbar.app.ui.home.MainActivity;
import com.evrelix.statusbar.app.ui.permissions.PermissionActivity;
import com.evrelix.statusbar.service.MyAccessibilityService;

import app.slider.TrackedIntents;
import app.slider.SliderUtils;

import dialogs.PermissionCallback;

public final class AccessibilityPermissionCallback implements PermissionCallback {

    private final PermissionActivity activity;

    public AccessibilityPermissionCallback(PermissionActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the accessibility settings for this app's service, stores the
     * intents to return to MainActivity and dismisses the dialog.
     *
     * @param dialog the dialog that asked for the permission
     */
    @Override
    public void onAccessibilityRequested(y0_2 dialog) {
        int i = PermissionActivity.DEFAULT_POSITION;

        PermissionActivity permissionActivity = this.activity;

        Intent data = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        Bundle bundle = new Bundle();
        // The flattened component name goes both into a plain extra and into the
        // show-fragment-args bundle, under the same key.
        String flat = new ComponentName("com.example.statusbar", MyAccessibilityService.class.getName()).flattenToString();
        flat.getClass();
        bundle.putString(":settings:fragment_args_key", flat);
        data.putExtra(":settings:fragment_args_key", flat);
        data.putExtra(":settings:show_fragment_args", bundle);

        // If no activity handles the settings action, only a toast is shown, and the intents below
        // are still stored.
        try {
            permissionActivity.startActivityForResult(data, 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(permissionActivity, "An error occurred. Enable this permission manually in the Android Settings.", Toast.LENGTH_LONG).show();
        }

        Intent intent = permissionActivity.getIntent();
        intent.getClass();
        Intent intent2 = new Intent(permissionActivity, MainActivity.class)
                .putExtra("extra_call_onactivityresult", true)
                .putExtra("extra_call_onactivityresult_request_code", 1)
                .putExtra("extra_call_onactivityresult_result", -1);
        intent2.getClass();

        // The activity's current intent comes first, then the MainActivity intent.
        Intent[] intents = new Intent[] { intent, intent2 };
        // Replaces any earlier value of the static field and stamps it with the current time in
        // milliseconds.
        SliderUtils.defaultState = new TrackedIntents(true, System.currentTimeMillis(), intents);

        dialog.p();
    }
    
}
