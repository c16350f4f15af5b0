// Stand-in (Play Services ads internals are not served here): only the members the code calls.
package y4;

import java.util.ArrayList;
import java.util.List;

/** The builder of the ads request configuration; d holds the test device ids. */
public final class w0_2 {
    public final List<String> d = new ArrayList<>();
}
