/*
 * Abstract base for NativeAdViewDelegateCreator stubs; it gives BinderStub a null descriptor.
 */
package ads.bridge;

public abstract class NativeAdViewDelegateCreatorStub extends BinderStub implements NativeAdViewDelegateCreator {
    public static final int DEFAULT_VERSION = 0;

    protected NativeAdViewDelegateCreatorStub() {
        super((String) null);
    }
}
