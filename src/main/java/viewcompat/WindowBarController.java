/*
 * Every flag change goes through addSystemUiFlags or clearSystemUiFlags. These read the decor
 * view's current system UI visibility and OR in or mask out only the given bits, so flags set
 * elsewhere survive. onFinished and onStatusChanged both walk the single bits 1 to 512 of a mask.
 * onFinished always walks the fixed mask 519 and adds UI flags, while onStatusChanged reverses
 * those flags for the bits present in its argument.
 */
package viewcompat;

import android.view.View;
import android.view.Window;

import app.adview.AdHelper;
import app.ui.holder.TypedHolder;
import app.ui.ViewHelper;

/**
 * Drives window system UI flags and the keyboard from the loading, progress and status callbacks.
 * Abstract: it leaves AdHelper's future-node methods to a subclass (nothing here creates one).
 */
public abstract class WindowBarController extends AdHelper {
    public final Window window;

    public final TypedHolder holder;

    public WindowBarController(Window window, TypedHolder typedHolder) {
        this.window = window;
        this.holder = typedHolder;
    }

    /**
     * Example: a visibility of 4 with i of 8192 becomes 8196, and bits already set are left as
     * they are.
     */
    public final void addSystemUiFlags(int i) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(i | decorView.getSystemUiVisibility());
    }

    /**
     * Example: a visibility of 6148 cleared with 6144 leaves 4.
     */
    public final void clearSystemUiFlags(int i) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility((~i) & decorView.getSystemUiVisibility());
    }

    @Override
    public final void onFinished() {
        // 519 has bits 1, 2, 4 and 512 set. Only bits 1 and 2 lead to an action here, adding UI
        // flags 4 and 2 respectively.
        for (int i = 1; i <= 512; i <<= 1) {
            if ((519 & i) != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 8) {
                            ((ViewHelper) this.holder.value).hideKeyboard();
                        }
                    } else {
                        addSystemUiFlags(2);
                    }
                } else {
                    addSystemUiFlags(4);
                }
            }
        }
    }

    /**
     * Loading on clears window flag 67108864 and adds window flag Integer.MIN_VALUE and UI flag
     * 8192. Loading off clears only UI flag 8192 and leaves the window flags as they are.
     */
    @Override
    public final void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            Window window = this.window;
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            addSystemUiFlags(8192);
        } else {
            clearSystemUiFlags(8192);
        }
    }

    @Override
    public final void onProgress(int i) {
        // The value is stored as a decor view tag under key 356039078 before the branch, so values
        // other than 0, 1 and 2 are recorded too.
        this.window.getDecorView().setTag(356039078, Integer.valueOf(i));
        // Values 1 and 2 each swap in their own flag (2048 or 4096) for the other one, while 0
        // clears both at once because 6144 is 2048 plus 4096.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return;
                }
                clearSystemUiFlags(2048);
                addSystemUiFlags(4096);
                return;
            }
            clearSystemUiFlags(4096);
            addSystemUiFlags(2048);
            return;
        }
        clearSystemUiFlags(6144);
    }

    @Override
    public final void onStatusChanged(int i) {
        // Example: i = 9 has bits 1 and 8, so UI flag 4 and window flag 1024 are cleared and the
        // ViewHelper in holder.value is asked to request focus. Bit 2 would clear UI flag 2.
        for (int i2 = 1; i2 <= 512; i2 <<= 1) {
            if ((i & i2) != 0) {
                if (i2 != 1) {
                    if (i2 != 2) {
                        if (i2 == 8) {
                            ((ViewHelper) this.holder.value).requestViewFocus();
                        }
                    } else {
                        clearSystemUiFlags(2);
                    }
                } else {
                    clearSystemUiFlags(4);
                    this.window.clearFlags(1024);
                }
            }
        }
    }
}
