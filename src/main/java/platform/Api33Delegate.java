package platform;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.RequiresApi;

import com.google.android.material.navigation.NavigationView;

import navigation.NavigationHelper;

/**
 * Android 13 back handling of a navigation view: registers a back callback on the view's window
 * (overlay priority when asked) that hands the back press to the navigation view.
 */
@RequiresApi(33)
public class Api33Delegate implements NavigationHelper {
    protected OnBackInvokedCallback callback;

    @Override
    public void syncNavigation(NavigationView target, NavigationView source, boolean animate) {
        if (callback != null || target == null || source == null) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = source.findOnBackInvokedDispatcher();
        if (dispatcher == null) {
            return;
        }
        callback = createCallback(target);
        dispatcher.registerOnBackInvokedCallback(animate ? OnBackInvokedDispatcher.PRIORITY_OVERLAY : OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    /** Unregisters the callback from view's window. */
    public void stopListening(View view) {
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher != null && callback != null) {
            dispatcher.unregisterOnBackInvokedCallback(callback);
        }
        callback = null;
    }

    protected OnBackInvokedCallback createCallback(NavigationView target) {
        return target::handleBackInvoked;
    }
}
