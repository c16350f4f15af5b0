package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import app.audio2.RotationMonitor;

/**
 * The app's settings observers, on the main thread; kind picks whose change it reports. Kind 2:
 * the auto-rotate setting of a RotationMonitor, whose listeners are told the new orientation mode.
 */
public final class b4_2 extends ContentObserver {
    public final int kind;
    public final Object owner;

    public b4_2(int kind, Object owner) {
        super(new Handler(Looper.getMainLooper()));
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (kind) {
            case 2:
                ((RotationMonitor) owner).notifyListeners();
                break;
        }
    }
}
