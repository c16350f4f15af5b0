package androidx.activity;

import android.content.Intent;

import androidx.core.content.IntentCompat;

import java.io.Serializable;

/**
 * Reads the permission screen's "extra_permissions" list through the API 33 typed
 * getSerializableExtra.
 */
public final class q {
    private q() {
    }

    public static Serializable h(Intent intent) {
        return IntentCompat.getSerializableExtra(intent, "extra_permissions", Serializable.class);
    }
}
