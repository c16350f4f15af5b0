// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** An immutable byte string of the measurement protos: a(i) is the byte at i, c() the length. */
public final class z4_2 {
    private final byte[] bytes;

    public z4_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte a(int index) {
        return bytes[index];
    }

    public int c() {
        return bytes.length;
    }
}
