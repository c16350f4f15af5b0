// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

/** Local side of AdOverlayCreator; subclasses supply the calls. */
public abstract class AdOverlayCreatorStub extends BinderStub implements AdOverlayCreator {
    public static final int DEFAULT_VERSION = 0;

    protected AdOverlayCreatorStub() {
        super((String) null);
    }
}
