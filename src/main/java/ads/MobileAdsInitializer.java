/*
 * Declares the binder-backed operations for starting ads initialization, reporting adapter
 * statuses, and accepting listeners, app settings, an app ID and a mediation switch.
 */
package ads;

import android.os.IInterface;

import ads.bridge.AppSettings;
import dynamic.ObjectWrapperStub;

import java.util.List;

public interface MobileAdsInitializer extends IInterface {
    List getAdapterStatuses();
    void initialize();
    void setListener(AdLoadListener listener);
    void setAdInspectorClosedListener(ObjectWrapperStub adInspectorClosedListener);
    void setAppSettings(AppSettings appSettings);
    void setAppId(String appId);
    void disableMediationAdapters();
}
