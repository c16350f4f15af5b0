/*
 * Runnable that records the rate prompt as handled by setting has_shown_rate_dialog to true in the
 * given preferences.
 */
package app.slider;

import android.content.SharedPreferences;

public final class DismissRateTask implements Runnable {
    public final int kind;
    public final SharedPreferences preferences;

    public DismissRateTask(SharedPreferences preferences, int kind) {
        this.kind = kind;
        this.preferences = preferences;
    }

    @Override
    public final void run() {
        // Both branches perform the same write, so kind changes nothing here; apply() commits in
        // the background without blocking the caller.
        switch (this.kind) {
            case 0:
                this.preferences.edit().putBoolean("has_shown_rate_dialog", true).apply();
                return;
            default:
                this.preferences.edit().putBoolean("has_shown_rate_dialog", true).apply();
                return;
        }
    }
}
