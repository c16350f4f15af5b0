/*
 * Turns the platform MeasurementManager's executor-and-receiver calls into calls that take a
 * Kotlin Continuation and may return the suspended marker. Each static method takes the client
 * explicitly, and the matching instance method forwards to it with this, so MeasurementClientImpl
 * only supplies the manager. The status, source and trigger calls build an h from
 * q.o(continuation), hand the manager an o.a_2 and an n0.c_2 wrapping that h, and return what its
 * u() gives. registerWebRequest instead runs a block through p_2.A.
 */
package app.measurement;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import app.billing.override.p_2;

import ed.h;

import kotlin.Unit;

import app.context.r_2;

import kotlin.coroutines.Continuation;

import app.adview.q;

public abstract class MeasurementClient {

    public final MeasurementManager measurementManager;

    public MeasurementClient(MeasurementManager measurementManager) {
        // A null manager throws NullPointerException here, before the field is set.
        measurementManager.getClass();
        this.measurementManager = measurementManager;
    }

    /**
     * Unlike the register calls, this returns the u() result as it is instead of replacing a ready
     * value with Unit.INSTANCE.
     */
    public static Object getMeasurementApiStatus(MeasurementClient client, Continuation continuation) {
        h cancellable = new h(1, q.o(continuation));
        cancellable.v();
        // o.a_2(1) and the n0.c_2 wrapping cancellable fill the executor and receiver positions of
        // the platform call.
        client.measurementManager.getMeasurementApiStatus(new o.a_2(1), new n0.c_2(cancellable));
        return cancellable.u();
    }

    public static Object registerSource(MeasurementClient client, Uri uri, InputEvent inputEvent, Continuation continuation) {
        h cancellable = new h(1, q.o(continuation));
        cancellable.v();
        client.measurementManager.registerSource(uri, inputEvent, new o.a_2(1), new n0.c_2(cancellable));
        Object result = cancellable.u();
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // The suspended marker must pass through unchanged for the caller to resume later. Any
        // other value is replaced by Unit.INSTANCE, so the registration outcome is not returned.
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static Object registerTrigger(MeasurementClient client, Uri uri, Continuation continuation) {
        h cancellable = new h(1, q.o(continuation));
        cancellable.v();
        client.measurementManager.registerTrigger(uri, new o.a_2(1), new n0.c_2(cancellable));
        Object result = cancellable.u();
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Instead of calling the manager, builds an a1.q over this client and request and passes it to
     * p_2.A together with an r_2 scope made from the caller's continuation and its context.
     */
    public static Object registerWebRequest(MeasurementClient client, x1.d_2 webRequest, Continuation continuation) {
        a1.q block = new a1.q(client, webRequest, null, 7);

        r_2 scope = new r_2(continuation, continuation.getContext());
        Object result = p_2.A(scope, true, scope, block);

        // Same rule: the suspended marker passes through and anything else becomes Unit.INSTANCE.
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static Object deleteRegistrations(MeasurementClient client, x1.a_2 deletionRequest, Continuation continuation) {
        new h(1, q.o(continuation)).v();
        MeasurementManager manager = client.measurementManager;
        throw null;
    }

    public static Object registerWebTrigger(MeasurementClient client, x1.f_2 webTriggerRequest, Continuation continuation) {
        new h(1, q.o(continuation)).v();
        MeasurementManager manager = client.measurementManager;
        throw null;
    }

    public static Object registerWebSource(MeasurementClient client, x1.e_2 webSourceParams, Continuation continuation) {
        new h(1, q.o(continuation)).v();
        MeasurementManager manager = client.measurementManager;
        throw null;
    }

    /**
     * Each instance method forwards to the static form with this as the client, so both entry
     * points share one body.
     */
    public Object deleteRegistrations(x1.a_2 deletionRequest, Continuation continuation) {
        return deleteRegistrations(this, deletionRequest, continuation);
    }

    public Object getMeasurementApiStatus(Continuation continuation) {
        return getMeasurementApiStatus(this, continuation);
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation continuation) {
        return registerSource(this, uri, inputEvent, continuation);
    }

    public Object registerTrigger(Uri uri, Continuation continuation) {
        return registerTrigger(this, uri, continuation);
    }

    public Object registerWebRequest(x1.d_2 webRequest, Continuation continuation) {
        return registerWebRequest(this, webRequest, continuation);
    }

    public Object registerWebSource(x1.e_2 webSourceParams, Continuation continuation) {
        return registerWebSource(this, webSourceParams, continuation);
    }

    public Object registerWebTrigger(x1.f_2 webTriggerRequest, Continuation continuation) {
        return registerWebTrigger(this, webTriggerRequest, continuation);
    }
}
