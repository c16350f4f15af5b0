package app.measurement;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import app.billing.override.p_2;

import ed.h;

import kotlin.Unit;

import app.context.r_2;

import lc.c_2;

import app.adview.q;

public abstract class MeasurementClient {

    public final MeasurementManager measurementManager;

    public MeasurementClient(MeasurementManager measurementManager) {
        // getClass() makes a null manager fail here, at construction, rather than on the first
        // call.
        measurementManager.getClass();
        this.measurementManager = measurementManager;
    }

    public static Object getMeasurementApiStatus(MeasurementClient client, c_2 continuation) {
        h cancellable = new h(1, q.o(continuation));
        cancellable.v();
        // The value from u() is returned unchanged, so the status reaches the caller.
        client.measurementManager.getMeasurementApiStatus(new o.a_2(1), new n0.c_2(cancellable));
        return cancellable.u();
    }

    public static Object registerSource(MeasurementClient client, Uri uri, InputEvent inputEvent, c_2 continuation) {
        h cancellable = new h(1, q.o(continuation));
        cancellable.v();
        client.measurementManager.registerSource(uri, inputEvent, new o.a_2(1), new n0.c_2(cancellable));
        Object result = cancellable.u();
        mc.a_2 suspended = mc.a_2.COROUTINE_SUSPENDED;
        // The suspended marker must pass through unchanged for the caller to resume later. Any
        // other value is replaced by Unit.INSTANCE, so the registration outcome is not returned.
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static Object registerTrigger(MeasurementClient client, Uri uri, c_2 continuation) {
        h cancellable = new h(1, q.o(continuation));
        cancellable.v();
        client.measurementManager.registerTrigger(uri, new o.a_2(1), new n0.c_2(cancellable));
        Object result = cancellable.u();
        mc.a_2 suspended = mc.a_2.COROUTINE_SUSPENDED;
        // Same rule as registerSource: only the suspended marker passes through.
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static Object registerWebRequest(MeasurementClient client, x1.d_2 webRequest, c_2 continuation) {
        a1.q block = new a1.q(client, null, 7);

        r_2 scope = new r_2(continuation, continuation.f());
        Object result = p_2.A(scope, true, scope, block);

        // Same rule: the suspended marker passes through and anything else becomes Unit.INSTANCE.
        if (result == mc.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static Object deleteRegistrations(MeasurementClient client, x1.a_2 deletionRequest, c_2 continuation) {
        new h(1, q.o(continuation)).v();
        MeasurementManager manager = client.measurementManager;
        throw null;
    }

    public static Object registerWebTrigger(MeasurementClient client, x1.f_2 webTriggerRequest, c_2 continuation) {
        new h(1, q.o(continuation)).v();
        MeasurementManager manager = client.measurementManager;
        throw null;
    }

    public static Object registerWebSource(MeasurementClient client, x1.e_2 webSourceParams, c_2 continuation) {
        new h(1, q.o(continuation)).v();
        MeasurementManager manager = client.measurementManager;
        throw null;
    }

    /**
     * Each instance method forwards to the static form, passing this client explicitly.
     */
    public Object deleteRegistrations(x1.a_2 deletionRequest, c_2 continuation) {
        return deleteRegistrations(this, deletionRequest, continuation);
    }

    public Object getMeasurementApiStatus(c_2 continuation) {
        return getMeasurementApiStatus(this, continuation);
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, c_2 continuation) {
        return registerSource(this, uri, inputEvent, continuation);
    }

    public Object registerTrigger(Uri uri, c_2 continuation) {
        return registerTrigger(this, uri, continuation);
    }

    public Object registerWebRequest(x1.d_2 webRequest, c_2 continuation) {
        return registerWebRequest(this, webRequest, continuation);
    }

    public Object registerWebSource(x1.e_2 webSourceParams, c_2 continuation) {
        return registerWebSource(this, webSourceParams, continuation);
    }

    public Object registerWebTrigger(x1.f_2 webTriggerRequest, c_2 continuation) {
        return registerWebTrigger(this, webTriggerRequest, continuation);
    }
}
