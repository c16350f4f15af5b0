package app.util;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Contract for combining two input streams into one output stream and releasing resources.
 */
public interface StreamMerger {
    void close();
    void merge(OutputStream dest, InputStream first, InputStream second);
}
