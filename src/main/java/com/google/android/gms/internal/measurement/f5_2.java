package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;

import androidx.fragment.app.Fragment;
import androidx.room.util.CursorUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.evrelix.statusbar.R;

/**
 * The app's screen and database helpers; its instances are the kinds of serial descriptors
 * (app.descriptor).
 */
public class f5_2 {
    public final int kind;

    public f5_2(int kind) {
        this.kind = kind;
    }

    /** dp to px. */
    public static int g(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Height in px of the system status bar. */
    public static int o(Context context) {
        return o(context.getResources());
    }

    public static int o(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Default height in dp of the app's status bar: that of the system's. */
    public static int p(Context context) {
        return Math.round(o(context) / context.getResources().getDisplayMetrics().density);
    }

    /** startActivityForResult; transition 1 slides the new screen up. */
    public static void x(Activity activity, Intent intent, int requestCode, int transition) {
        activity.startActivityForResult(intent, requestCode);
        if (transition == 1) {
            activity.overridePendingTransition(R.anim.activity_slide_up_start_enter, R.anim.activity_slide_up_start_exit);
        }
    }

    public static void y(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Index of a column of a query result. */
    public static int c(Cursor cursor, String column) {
        return CursorUtil.getColumnIndex(cursor, column);
    }

    public static int l(SQLiteStatement statement, String column) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
    }
}
