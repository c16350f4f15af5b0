// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

import android.os.IInterface;
import java.util.List;

/** Told when initialization has finished, with the adapter statuses. */
public interface InitializationCallback extends IInterface {
    void onInitializationComplete(List adapterStatuses);
}
