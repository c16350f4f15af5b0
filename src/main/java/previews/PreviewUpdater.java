package previews;

import android.view.View;
import android.view.ViewGroup;

/**
 * Posted to a status-bar preview once it is in its parent: gives it the height of a status bar.
 * The code tells the call sites apart.
 */
public final class PreviewUpdater implements Runnable {
    public final int height;
    public final int code;
    public final View preview;

    public PreviewUpdater(int height, int code, View preview) {
        this.height = height;
        this.code = code;
        this.preview = preview;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = preview.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = height;
        preview.setLayoutParams(params);
    }
}
