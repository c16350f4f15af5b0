/*
 * Declares the remote calls a client makes to the measurement service over a binder; every method
 * may throw RemoteException. Most calls identify the caller by a ClientSession, while logAppEvent,
 * getUserPropertiesForApp, exportUserData and getConditionalUserProperties take explicit strings
 * instead.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface for the Measurement service.
 */
public interface MeasurementService extends IInterface{
    void resetAnalyticsData(ClientSession clientSession) throws RemoteException;

    /**
     * The settings come back as a ConsentBundleParcel, which carries them as one Bundle.
     */
    ConsentBundleParcel getConsentSettings(ClientSession clientSession) throws RemoteException;

    void logAppEvent(long timestamp, String name, String appId, String origin) throws RemoteException;

    void setConditionalUserProperty(ConditionalProperty conditionalUserPropertyParcel, ClientSession clientSession) throws RemoteException;

    /**
     * The raw List return type gives callers no element type, so they must cast the entries.
     */
    List getUserProperties(String origin, String name, boolean includeInternal, ClientSession clientSession) throws RemoteException;

    void unregisterApp(ClientSession clientSession) throws RemoteException;

    List getUserPropertiesForApp(String appId, String origin, String name, boolean includeInternal) throws RemoteException;

    /**
     * Takes no session; the caller supplies the app id along with the event and gets a byte array
     * back.
     */
    byte[] exportUserData(EventParcel event, String appId) throws RemoteException;

    void endSession(ClientSession clientSession) throws RemoteException;

    /**
     * The callback is itself a binder interface, so results reach the client through a separate
     * call.
     */
    void setEventListener(ClientSession clientSession, ConsentSettings settings, EventCallback eventsCallbackStub) throws RemoteException;

    /**
     * Defaults go in as a plain Bundle, while getConsentSettings returns its Bundle wrapped in
     * ConsentBundleParcel.
     */
    void setConsentDefaults(ClientSession clientSession, Bundle bundle) throws RemoteException;

    void startSession(ClientSession clientSession) throws RemoteException;

    void logEvent(EventParcel event, ClientSession clientSession) throws RemoteException;

    void registerApp(ClientSession clientSession) throws RemoteException;

    List getConditionalUserProperties(String appId, String origin, String name) throws RemoteException;

    void setUserProperty(UserProperty property, ClientSession clientSession) throws RemoteException;

    String getAppInstanceId(ClientSession clientSession) throws RemoteException;

    void flushQueue(ClientSession clientSession) throws RemoteException;

    void resetIdentity(ClientSession clientSession) throws RemoteException;

    void setMeasurementCallback(ClientSession clientSession, MeasurementFilter filter) throws RemoteException;

    List getUserPropertiesByName(String origin, String name, ClientSession clientSession) throws RemoteException;

    /**
     * Results come back through the EventListener, whose binder proxy sends event lists as typed
     * parcelable lists.
     */
    void fetchConfig(ClientSession clientSession, Bundle bundle, EventListener eventsConfigStub) throws RemoteException;

}
