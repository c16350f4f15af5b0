/*
 * Provides one shared options object, INSTANCE: equals returns true for the same object, false for
 * anything that is not a NoOptions, and otherwise returns the result of the ObjectUtils checks,
 * while hashCode comes from a fixed array.
 */
package app.options;

import java.util.Arrays;

import common.ObjectUtils;

/**
 * Shared default options instance; any two instances compare equal.
 */
public final class NoOptions {

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof NoOptions)) {
            return false;
        }
        return ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(null, null);
    }

    @Override
    public int hashCode() {
        // The array holds only constants, so every NoOptions returns the same hash, which matches
        // equals treating them alike.
        return Arrays.hashCode(
                new Object[]{false, false, null, false, false, null, null, null, null});
    }

    public static final NoOptions INSTANCE = new NoOptions();

}
