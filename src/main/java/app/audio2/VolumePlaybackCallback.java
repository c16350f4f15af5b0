/*
 * Lets a gesture controller's main slider follow the audio that is playing. On each playback
 * change it reads the volume control stream of the first configuration in the list. For every
 * listener whose controller has autoChangeMainSlider set, it stores the matching slider in
 * activeSlider.
 */
package app.audio2;

import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;

import app.gesture.AudioChangeListener;
import app.gesture.GestureController;
import app.slider.SliderType;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VolumePlaybackCallback extends AudioManager.AudioPlaybackCallback {
    public final AudioVolumeEncoder host;

    public VolumePlaybackCallback(AudioVolumeEncoder audioVolumeEncoder) {
        this.host = audioVolumeEncoder;
    }

    public final void onPlaybackConfigChanged(List list) {
        // -99 marks an empty list. It matches no stream below, so the default slider is kept.
        int volumeControlStream = -99;
        if (list.size() != 0) {
            volumeControlStream = ((AudioPlaybackConfiguration) list.get(0)).getAudioAttributes().getVolumeControlStream();
        }
        Iterator it = ((CopyOnWriteArrayList) this.host.getOnChangeListeners()).iterator();
        while (it.hasNext()) {
            GestureController gestureController = ((AudioChangeListener) it.next()).controller;
            if (gestureController.autoChangeMainSlider) {
                // The default is the first enabled slider, or null when none is enabled. Streams
                // 0, 2, 3, 4 and 5 (voice call, ring, music, alarm and notification in
                // AudioManager numbering) replace it. Example: stream 1 keeps the default.
                SliderType sliderType = !gestureController.enabledSliders.isEmpty() ? (SliderType) gestureController.enabledSliders.get(0) : null;
                if (volumeControlStream == 0) {
                    sliderType = SliderType.VOICE_CALL_VOLUME;
                } else if (volumeControlStream != 2) {
                    if (volumeControlStream != 3) {
                        if (volumeControlStream != 4) {
                            if (volumeControlStream == 5) {
                                sliderType = SliderType.NOTIFICATION_VOLUME;
                            }
                        } else {
                            sliderType = SliderType.ALARM_VOLUME;
                        }
                    } else {
                        sliderType = SliderType.MEDIA_VOLUME;
                    }
                } else {
                    sliderType = SliderType.RING_VOLUME;
                }
                // The slider is assigned even when it is null.
                gestureController.activeSlider = sliderType;
            }
        }
    }
}
