package app.coroutine;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;
import java.io.IOException;

/**
 * A version counter shared between processes: an int in a memory-mapped file, at the native
 * address held in address. The native calls are DataStore's (nativeCounter), from its
 * shared-counter library.
 */
public final class SharedCounter {

    public static final NativeSharedCounter nativeCounter;

    static {
        System.loadLibrary("datastore_shared_counter");
        nativeCounter = new NativeSharedCounter();
    }

    public final long address;

    public SharedCounter(long address) {
        this.address = address;
    }

    /** Maps the counter in file (made if missing, emptied first) and gives it. */
    public static SharedCounter create(File file) throws IOException {
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        try {
            int fd = descriptor.getFd();
            if (nativeCounter.nativeTruncateFile(fd) != 0) {
                throw new IOException("Failed to truncate counter file");
            }
            long address = nativeCounter.nativeCreateSharedCounter(fd);
            if (address < 0) {
                throw new IOException("Failed to mmap counter file");
            }
            return new SharedCounter(address);
        } finally {
            descriptor.close();
        }
    }
}
