/*
 * Copies torch mode changes from CameraManager into a RotationMonitor by writing the enabled state
 * to its registered field.
 */
package app.audio2;

import android.hardware.camera2.CameraManager;

import app.text.TextBuilder;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TorchModeListener extends CameraManager.TorchCallback {
    public final RotationMonitor owner;

    public TorchModeListener(RotationMonitor rotationMonitor) {
        this.owner = rotationMonitor;
    }

    @Override
    public final void onTorchModeChanged(String cameraId, boolean enabled) {
        this.owner.registered = enabled;
        Iterator it = ((CopyOnWriteArrayList) this.owner.listeners).iterator();
        // With an empty listener list the callback returns normally; otherwise it throws whatever
        // TextBuilder.failOnNext builds from the iterator.
        if (it.hasNext()) {
            throw TextBuilder.failOnNext(it);
        }
    }

    @Override
    public final void onTorchModeUnavailable(String cameraId) {
        Iterator it = ((CopyOnWriteArrayList) this.owner.listeners).iterator();
        if (it.hasNext()) {
            // The same listener check as above, but registered is left unchanged.
            throw TextBuilder.failOnNext(it);
        }
    }
}
