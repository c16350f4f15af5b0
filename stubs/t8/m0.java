// Stand-in (Firebase datatransport internals are not served here): only the members the code calls.
package t8;

import java.util.Objects;

/** A provides-method of the transport module: hands on its dependency, never null. */
public final class m0 {
    private m0() {
    }

    public static Object a(q7.g_2 dependency) {
        return Objects.requireNonNull(dependency, "Cannot return null from a non-@Nullable @Provides method");
    }
}
