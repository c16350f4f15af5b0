package app.tracks;

import app.frames.FrameSpec;

/** A track of animation frames: its scale and offset, its current frame spec and alpha. */
public interface FrameTrack {
    float getScale();

    boolean setAlpha(float alpha);

    float getOffset();

    FrameSpec spec();

    boolean isEnabled(float factor);

    boolean isEmpty();
}
