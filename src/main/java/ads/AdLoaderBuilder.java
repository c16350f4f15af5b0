/*
 * Remote builder that takes listeners, native ad options and a load callback, then hands out the
 * AdLoader that issues requests.
 */
package ads;

import android.os.IInterface;

import ads.bridge.AdListenerParcel;
import ads.bridge.NativeAdListenerBinder;
import ads.bridge.NativeAdOptionsBinder;

public interface AdLoaderBuilder extends IInterface
{
  void setNativeAdListeners(String name, NativeAdListenerBinder firstListener, NativeAdListenerBinder secondListener);
  
  AdLoader getAdLoader();
  
  void setAdListener(AdListenerParcel adListenerParcel);
  
  void setNativeAdOptions(NativeAdOptionsBinder optionsBinder);
  
  void setAdLoadCallback(LoadCallbackBinder callbackBinder);
}
