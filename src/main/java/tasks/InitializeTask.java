package tasks;

import ads.MobileAdsInitializerStub;
import ads.bridge.InitializationCallback;

/**
 * Posted by MobileAdsInitializerStub.initialize: tells the initialization callback, if one is
 * set by then, that initialization is over, with the (empty) adapter statuses.
 */
public final class InitializeTask implements Runnable {
    public final int kind;
    public final MobileAdsInitializerStub initializer;

    public InitializeTask(int kind, MobileAdsInitializerStub initializer) {
        this.kind = kind;
        this.initializer = initializer;
    }

    @Override
    public void run() {
        InitializationCallback callback = initializer.initializationCallback;
        if (callback != null) {
            callback.onInitializationComplete(initializer.getAdapterStatuses());
        }
    }
}
