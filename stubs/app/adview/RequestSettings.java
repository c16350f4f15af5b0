// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package app.adview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The global request configuration: no test devices, and the content ratings from most to least mature. */
public final class RequestSettings {
    public static final List<String> priorityOrder = Arrays.asList("MA", "T", "PG", "G");
    public final List<String> testDeviceIds = new ArrayList<>();
}
