// Stand-in (Firebase is not served here): only the members the code calls.
package rolloutstate;

import java.util.Collections;
import java.util.Set;

/** The remote-config rollouts the app takes part in (none here: no remote config is served). */
public final class RolloutsState {
    public final Set<String> rolloutAssignments;

    public RolloutsState(Set<String> rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments == null ? Collections.emptySet() : rolloutAssignments;
    }
}
