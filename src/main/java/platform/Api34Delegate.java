/*
 * Extends the Android 13 back handling so the navigation view also follows the predictive back
 * gesture. Only the callback factory is overridden, so Api33Delegate still registers the callback
 * on the window and unregisters it in stopListening.
 */
package platform;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;

import androidx.activity.BackEventCompat;
import androidx.annotation.RequiresApi;

import com.google.android.material.navigation.NavigationView;

/** Android 14 back handling: the navigation view also follows the predictive back gesture. */
@RequiresApi(34)
public class Api34Delegate extends Api33Delegate {
    @Override
    protected OnBackInvokedCallback createCallback(NavigationView target) {
        // An OnBackAnimationCallback is also an OnBackInvokedCallback, so the parent registers it
        // unchanged. Each gesture event is wrapped in BackEventCompat before the navigation view
        // gets it.
        return new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent backEvent) {
                target.startBackProgress(new BackEventCompat(backEvent));
            }

            @Override
            public void onBackProgressed(BackEvent backEvent) {
                target.updateBackProgress(new BackEventCompat(backEvent));
            }

            @Override
            public void onBackInvoked() {
                target.handleBackInvoked();
            }

            @Override
            public void onBackCancelled() {
                target.cancelBackProgress();
            }
        };
    }
}
