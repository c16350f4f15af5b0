/*
 * Shows one of three dialogs, chosen by the integer extra "extra_type", over a transparent
 * activity; any other value finishes the activity at once. The theme is picked before
 * super.onCreate. Each dialog gets OK and Cancel listeners built with this activity and a distinct
 * code, plus a shared cancel listener.
 */
package com.evrelix.statusbar.app.ui.common;

import app.analytics.internal.ThemeStyleHelper;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evrelix.statusbar.R;

import g.h;

import q6.b_2;

import app.dialog.TransparentCancelListener;
import app.dialog.TransparentDialogClickListener;

public final class TransparentActivity extends AppCompatActivity {

    public static final int defaultType = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate. The dark theme maps to its no-action-bar
        // variant, and any other theme id falls back to the light variant.
        int themeResId = ThemeStyleHelper.getThemeResId(this);
        if (themeResId == R.style.AppTheme_DARK) {
            setTheme(R.style.AppTheme_DARK_NoActionBar);
        } else if (themeResId == R.style.AppTheme_LIGHT) {
            setTheme(R.style.AppTheme_LIGHT_NoActionBar);
        } else {
            setTheme(R.style.AppTheme_LIGHT_NoActionBar);
        }

        super.onCreate(savedInstanceState);
        // Touching outside the window finishes the activity.
        setFinishOnTouchOutside(true);

        // A missing extra reads as -1 and reaches the default branch.
        switch (getIntent().getIntExtra("extra_type", -1)) {
            case 1: {
                b_2 builder = new b_2(this, 0);
                builder.q(R.string.permission_required);
                builder.l(R.string.permission_required_dnd);
                ((h) builder.t).m = true;
                // The listener codes are 0/1 for type 1, 2/3 for type 2 and 4/5 for type 3. The OK
                // code is always even and the Cancel code odd.
                builder.o(android.R.string.ok, new TransparentDialogClickListener(this, 0));
                builder.m(android.R.string.cancel, new TransparentDialogClickListener(this, 1));
                Dialog dialog = builder.a();
                // The cancel listener covers dismissals that come from neither button, such as the
                // back key.
                dialog.setOnCancelListener(new TransparentCancelListener(this));
                dialog.show();
                break;
            }
            case 2: {
                b_2 builder = new b_2(this, 0);
                builder.q(R.string.permission_required);
                builder.l(R.string.permission_required_write_setings);
                ((h) builder.t).m = true;
                builder.o(android.R.string.ok, new TransparentDialogClickListener(this, 2));
                builder.m(android.R.string.cancel, new TransparentDialogClickListener(this, 3));
                Dialog dialog = builder.a();
                dialog.setOnCancelListener(new TransparentCancelListener(this));
                dialog.show();
                break;
            }
            case 3: {
                b_2 builder = new b_2(this, 0);
                builder.q(R.string.error_notification_listener_failed_get_notifs);
                builder.l(R.string.error_notification_listener_failed_get_notifs_desc);
                ((h) builder.t).m = true;
                builder.o(android.R.string.ok, new TransparentDialogClickListener(this, 4));
                builder.m(android.R.string.cancel, new TransparentDialogClickListener(this, 5));
                Dialog dialog = builder.a();
                dialog.setOnCancelListener(new TransparentCancelListener(this));
                dialog.show();
                break;
            }
            default: {
                // An unknown or missing type shows nothing and closes the activity straight away.
                finish();
            }
        }
    }
}
