// Stand-in (Firebase Sessions internals are not served here): only the members the code calls.
package core;

import android.content.Context;

/** A sessions component built from the application context and one dependency (no member is called). */
public final class ContextComponent {
    public final Context context;
    public final ComponentDependency dependency;

    public ContextComponent(Context context, ComponentDependency dependency) {
        this.context = context;
        this.dependency = dependency;
    }
}
