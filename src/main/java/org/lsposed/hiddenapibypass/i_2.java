package org.lsposed.hiddenapibypass;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Entry to the hidden-API bypass: {@link #a} is the VM's Unsafe, {@link #b} sets the exempted
 * signature prefixes through {@link HiddenApiBypass#setHiddenApiExemptions}.
 */
public final class i_2 {
    public static final Unsafe a = loadUnsafe();

    private i_2() {
    }

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** False, as the library answers a failed call, also where its ART internals cannot load (a JVM host). */
    public static boolean b(String... signaturePrefixes) {
        try {
            return HiddenApiBypass.setHiddenApiExemptions(signaturePrefixes);
        } catch (LinkageError e) {
            return false;
        }
    }
}
