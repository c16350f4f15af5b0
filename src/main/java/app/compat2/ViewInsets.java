package app.compat2;

import android.view.View;
import androidx.core.view.ViewCompat;
import app.slider.InsetsApplier;

/** Window-insets listeners on views, through AndroidX's ViewCompat. */
public final class ViewInsets {
    private ViewInsets() {
    }

    /** Hands the view's window insets to the applier; its result is what the view goes on with. */
    public static void setListener(View view, InsetsApplier applier) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            InsetsCompat result = applier.f(v, new InsetsCompat(insets));
            return result == null ? insets : result.insets;
        });
    }
}
