// Stand-in (Play Services base is not served here): only the members the code calls.
package client;

import java.util.Objects;

/** The key of one supervised connection: the bound service's action and package. */
public final class ContinuationHelper {
    public final String action;
    public final String packageName;

    public ContinuationHelper(String action, String packageName) {
        this.action = action;
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ContinuationHelper)) return false;
        ContinuationHelper other = (ContinuationHelper) o;
        return Objects.equals(action, other.action) && Objects.equals(packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, packageName);
    }

    @Override
    public String toString() {
        return String.valueOf(action);
    }
}
