// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

/** Local side of OfflineUtilsCreator; subclasses supply the calls. */
public abstract class OfflineUtilsCreatorStub extends BinderStub implements OfflineUtilsCreator {
    public static final int DEFAULT_VERSION = 0;

    protected OfflineUtilsCreatorStub() {
        super((String) null);
    }
}
