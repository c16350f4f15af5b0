/*
 * Subclass of i5.h that passes a Google Play services Status to its superclass.
 */
package app.core;

import com.google.android.gms.common.api.Status;

import i5.h;

public final class StatusException extends h {

    public StatusException(final Status status) {
        super(status);
    }
}
