/*
 * Declares a binder interface in which views and handlers travel as object wrappers and an asset
 * view is looked up by string name. NativeAdViewDelegateProxy turns each call into one
 * transaction.
 */
package ads.bridge;

import android.os.IInterface;

import dynamic.ObjectWrapper;
import dynamic.ObjectWrapperStub;

public interface NativeAdViewDelegate extends IInterface {
    ObjectWrapper getAssetView(String str);

    void setAsset(String str, ObjectWrapperStub objectWrapperStub);

    void setAssetVisibility(ObjectWrapperStub objectWrapperStub, int visibility);

    void setClickHandler(ObjectWrapperStub objectWrapperStub);

    void setContext(ObjectWrapper objectWrapper);

    void setListener(NativeAdViewListener nativeAdViewListener);

    void setMediaView(ObjectWrapperStub objectWrapperStub);

    void setOverlay(ObjectWrapper objectWrapper);
}
