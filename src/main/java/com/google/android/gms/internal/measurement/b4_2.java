package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import app.audio2.AudioVolumeEncoder;
import app.audio2.RotationMonitor;
import app.audio2.VolumeItem;

/**
 * The app's settings observers, on the main thread. Kind 2 (owner a RotationMonitor) tells the
 * rotation listeners the new orientation; kind 3 (owner an AudioVolumeEncoder) re-reads the
 * current volume of every tracked stream.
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
        if (kind == 2) {
            ((RotationMonitor) owner).notifyListeners();
            return;
        }
        AudioVolumeEncoder encoder = (AudioVolumeEncoder) owner;
        AudioManager audioManager = (AudioManager) encoder.getManager();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) encoder.getState()).entrySet()) {
            ((VolumeItem) entry.getValue()).cachedVolume = audioManager.getStreamVolume((Integer) entry.getKey());
        }
    }
}
