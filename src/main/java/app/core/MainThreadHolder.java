/*
 * Keeps one shared instance, built at class load from an IteratorWrapper of mode 22 and the main
 * Looper; only the wrapper is stored, as worker.
 */
package app.core;

import app.analytics.internal.IteratorWrapper;

import android.os.Looper;

public final class MainThreadHolder {

    public static final MainThreadHolder instance;

    static {
        final IteratorWrapper async = new IteratorWrapper(22);
        final Looper looper = Looper.getMainLooper();
        instance = new MainThreadHolder(async, looper);
    }

    public MainThreadHolder(final IteratorWrapper async, final Looper looper) {
        this.worker = async;
    }
    
    public final IteratorWrapper worker;
}
