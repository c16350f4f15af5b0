// Stand-in (Play Services base is not served here): only the members the code calls.
package i5;

import com.google.android.gms.common.api.Status;

/** A failed Play Services call, with its status ("code: message"). */
public class h extends Exception {
    public final Status status;

    public h(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }
}
