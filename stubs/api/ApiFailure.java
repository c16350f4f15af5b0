// Stand-in (Play services is not served here): only the members the code calls.
package api;

import com.google.android.gms.common.api.Status;

/** A Play services call that failed with the given status ("code: message"). */
public class ApiFailure extends Exception {
    public final Status status;

    public ApiFailure(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }
}
