package app.frames;

/** One frame of a FrameTrack. */
public interface FrameSpec {
}
