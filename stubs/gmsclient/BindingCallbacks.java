// Stand-in (Play Services base is not served here): only the members the code calls.
package gmsclient;

import connection.ConnectionOutcome;

/** Told how binding to a Play Services service went. */
public interface BindingCallbacks {
    void onReportServiceBinding(ConnectionOutcome outcome);
}
