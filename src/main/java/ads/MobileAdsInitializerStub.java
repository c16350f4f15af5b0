/*
 * Answers binder transactions for the initializer interface with fixed defaults instead of real
 * work. onTransact dispatches on the operation code: most codes read and discard their arguments,
 * a few return constants, code 1 runs initialize, code 12 stores an initialization callback and
 * code 13 returns the empty adapter status list. initialize only logs a warning and posts a task,
 * and the callback set through code 12 or setListener is kept in a public field.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.bridge.AppSettings;
import ads.bridge.BinderStub;
import ads.bridge.InitializationCallback;
import ads.bridge.InitializationCallbackProxy;
import ads.bridge.ParcelHelper;
import dynamic.ObjectWrapperStub;
import tasks.InitializeTask;
import logging.AdLog;
import adutil.MainThreadPoster;

import java.util.Collections;
import java.util.List;

/**
 * Fallback settings manager: reads every incoming call and answers with empty defaults.
 */
public final class MobileAdsInitializerStub extends BinderStub implements MobileAdsInitializer {

    /**
     * Holds the latest callback from transaction code 12 or setListener; it is null when code 12
     * passes a null binder, and each later call replaces it.
     */
    public InitializationCallback initializationCallback;

    @Override
    public final List getAdapterStatuses() {
        // Always empty, so code 13 sends back a typed list with no entries.
        return Collections.emptyList();
    }

    @Override
    public final void initialize() {
        AdLog.warn("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // Posted rather than run inline, so the task executes on the thread behind
        // MainThreadPoster.handler; the task receives this stub as its argument.
        MainThreadPoster.handler.post(new InitializeTask(5, this));
    }

    @Override
    public final void setAppId(String appId) {
    }

    @Override
    public final void disableMediationAdapters() {
    }

    /**
     * Returns true for codes 1 to 19 and false for any other code, so unhandled codes can be told
     * apart; each handled code writes the no-exception header before any result, because the
     * reading side expects that header first.
     */
    @Override
    public final boolean onTransact(int opCode, Parcel data, Parcel reply) {
        switch (opCode) {
            case 1:
                initialize();
                reply.writeNoException();
                break;
            case 2:
                // The float argument is read and dropped, so the parcel is consumed before the
                // ParcelHelper check that follows.
                data.readFloat();
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 3:
                data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 4:
                ParcelHelper.readBool(data);
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 5:
                // Code 5 reads a binder then a string, while code 6 reads them in the reverse
                // order; each read order must match the order the sender wrote them.
                ObjectWrapperStub.asInterface(data.readStrongBinder());
                data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 6:
                data.readString();
                ObjectWrapperStub.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 7:
                reply.writeNoException();
                // Code 7 answers with a fixed value of 1.0.
                reply.writeFloat(1.0f);
                break;
            case 8:
                reply.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                // Code 8 answers with the integer 0.
                reply.writeInt(0);
                break;
            case 9:
                reply.writeNoException();
                reply.writeString("");
                break;
            case 10:
                data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 11: {
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    // Only the binder is consumed here; the looked-up interface is not kept.
                    binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                }
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            }
            case 12: {
                IBinder binder = data.readStrongBinder();
                InitializationCallback callback;
                if (binder == null) {
                    callback = null;
                } else {
                    // A binder from the same process yields its local object directly; otherwise,
                    // including when the lookup returns an object of another type, the binder is
                    // wrapped in a proxy with the same descriptor.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                    callback = localInterface instanceof InitializationCallback ? (InitializationCallback) localInterface
                            : new InitializationCallbackProxy(binder,
                            "com.google.android.gms.ads.internal.initialization.IInitializationCallback", 2);
                }
                ParcelHelper.enforceNoDataAvail(data);
                // Code 12 is the only transaction that changes a field of this stub.
                initializationCallback = callback;
                reply.writeNoException();
                break;
            }
            case 13:
                final List adapterStatuses = getAdapterStatuses();
                reply.writeNoException();
                // writeTypedList writes the list size and then each element, so the empty list
                // goes out as a size of zero.
                reply.writeTypedList(adapterStatuses);
                break;
            case 14:
                // The configuration is parsed with AdapterConfiguration.CREATOR and then dropped.
                ParcelHelper.readParcelable(data, AdapterConfiguration.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 15:
                reply.writeNoException();
                break;
            case 16: {
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                }
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            }
            case 17:
                ParcelHelper.readBool(data);
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 18:
                data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 19:
                reply.writeNoException();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final void setListener(AdLoadListener listener) {
        // Shares the field written by code 12, so whichever of the two runs last decides the
        // stored callback.
        this.initializationCallback = listener;
    }

    @Override
    public final void setAdInspectorClosedListener(ObjectWrapperStub adInspectorClosedListener) {
    }

    @Override
    public final void setAppSettings(AppSettings appSettings) {
    }

    public MobileAdsInitializerStub(String descriptor) {
        super(descriptor);
    }
}
