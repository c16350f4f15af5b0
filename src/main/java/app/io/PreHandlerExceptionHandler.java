/*
 * A coroutine context element registered under the CoroutineExceptionHandler key. Its D method
 * passes an exception to the thread class's uncaught-exception pre-handler, found through
 * reflection. On any other API level D does nothing. The reflective lookup is cached in
 * _preHandler, so later calls on the same instance reuse the found Method, or the absence of one,
 * instead of searching again.
 */
package app.io;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlin.coroutines.CoroutineContext.Element {
    /**
     * Holds this as a marker meaning the lookup has not run yet. Afterwards it holds the found
     * Method or null, so a failed lookup is remembered too and is not retried.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    // Forwards the exception to the platform pre-handler, which is only looked up on API 26 and 27.
    public final void D(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method method;
        Thread.UncaughtExceptionHandler preHandler = null;
        int sdk = Build.VERSION.SDK_INT;
        if (26 <= sdk && sdk < 28) {
            Object obj = this._preHandler;
            if (obj == this) {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                    int modifiers = declaredMethod.getModifiers();
                    // The method is accepted only if it is public and static, because it is later
                    // invoked with a null receiver.
                    if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) {
                        method = declaredMethod;
                    } else {
                        method = null;
                    }
                } catch (Throwable unused) {
                    method = null;
                }
                this._preHandler = method;
            } else {
                method = (Method) obj;
            }
            Object handlerObject;
            if (method != null) {
                // Failures while invoking leave D as the declared IllegalAccessException or
                // InvocationTargetException.
                handlerObject = method.invoke(null, null);
            } else {
                handlerObject = null;
            }
            // The instanceof test also rejects a null result, so when no pre-handler is set,
            // nothing is forwarded.
            if (handlerObject instanceof Thread.UncaughtExceptionHandler) {
                preHandler = (Thread.UncaughtExceptionHandler) handlerObject;
            }
            if (preHandler != null) {
                preHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
