package app.context;

import android.os.Handler;
import android.os.Looper;

import app.io.d_2;

/** kotlinx's main-dispatcher loader under its obfuscated name: a is Dispatchers.Main. */
public final class o_2 {
    public static final d_2 a = new d_2(new Handler(Looper.getMainLooper()), false);

    private o_2() {
    }
}
