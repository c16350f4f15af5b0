// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.google.android.gms.internal.play_billing;

/** An immutable byte string of the billing protos: a(i) is the byte at i, e() the length. */
public final class j1_2 {
    private final byte[] bytes;

    public j1_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte a(int index) {
        return bytes[index];
    }

    public int e() {
        return bytes.length;
    }
}
