/*
 * Remote ad loader that submits an AdRequestParcel, optionally with an int of flags.
 */
package ads;

import android.os.IInterface;

public interface AdLoader extends IInterface
{
  void loadAd(AdRequestParcel adRequestParcel);
  
  void loadAdWithFlags(AdRequestParcel adRequestParcel, int flags);
}
