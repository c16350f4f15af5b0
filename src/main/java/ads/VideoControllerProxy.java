/*
 * Implements VideoController over a binder with the video-controller descriptor and adds no
 * methods.
 */
package ads;

import android.os.IBinder;

public final class VideoControllerProxy extends com.google.android.gms.internal.measurement.x_2 implements VideoController {
  public VideoControllerProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.client.IVideoController", 2);
  }
}
