package app.coroutine;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;
import java.io.IOException;

/**
 * A version counter shared between processes: an int in a memory-mapped file, at native address
 * a. The native calls are DataStore's (b), from its shared-counter library.
 */
public final class k1_2 {

    public static final NativeSharedCounter b;

    static {
        System.loadLibrary("datastore_shared_counter");
        b = new NativeSharedCounter();
    }

    public final long a;

    public k1_2(long address) {
        this.a = address;
    }

    /** Maps the counter in file (made if missing, emptied first) and gives it. */
    public static k1_2 create(File file) throws IOException {
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        try {
            int fd = descriptor.getFd();
            if (b.nativeTruncateFile(fd) != 0) {
                throw new IOException("Failed to truncate counter file");
            }
            long address = b.nativeCreateSharedCounter(fd);
            if (address < 0) {
                throw new IOException("Failed to mmap counter file");
            }
            return new k1_2(address);
        } finally {
            descriptor.close();
        }
    }
}
