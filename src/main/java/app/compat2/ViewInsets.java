package app.compat2;

import android.view.View;
import androidx.core.view.ViewCompat;

/** Window-insets listeners on views, through AndroidX's ViewCompat. */
public final class ViewInsets {
    /** Turns the insets a view receives into the ones it goes on with. */
    public interface Handler {
        InsetsCompat f(View view, InsetsCompat insets);
    }

    private ViewInsets() {
    }

    /** Hands the view's window insets to the handler; its result is what the view goes on with. */
    public static void setListener(View view, Handler handler) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            InsetsCompat result = handler.f(v, new InsetsCompat(insets));
            return result == null ? insets : result.insets;
        });
    }
}
