// Stand-in (Firebase datatransport internals are not served here): only the members the code calls.
package app.ui;

import android.content.Context;

/** The schema of the transport events database: its version u, context and file name. */
public final class h {
    public static final int u = 7;

    public final int schemaVersion;
    public final Context context;
    public final String name;

    public h(int schemaVersion, Context context, String name) {
        this.schemaVersion = schemaVersion;
        this.context = context;
        this.name = name;
    }
}
