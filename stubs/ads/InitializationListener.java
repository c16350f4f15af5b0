// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import java.util.List;

/** Told once the Mobile Ads start-up has finished, with the adapter statuses (none here). */
public interface InitializationListener {
    void onInitializationComplete(List adapterStatuses);
}
