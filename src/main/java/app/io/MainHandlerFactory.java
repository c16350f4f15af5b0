/*
 * Creates Handlers whose messages are asynchronous, so synchronization barriers on the looper do
 * not hold them back. The method used depends on the API level and is reached through reflection.
 * Class initialization builds one such handler for the main looper and wraps it in a d_2. Any
 * failure there is caught as a Kotlin Result.Failure, so loading the class does not throw.
 */
package app.io;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import app.io.d_2;

import kotlin.Result.Failure;

import java.lang.reflect.Constructor;

public abstract class MainHandlerFactory {
    private static volatile Choreographer choreographer;

    static {
        Object result;
        try {
            result = new d_2(createAsyncHandler(Looper.getMainLooper()), false);
        } catch (Throwable e) {
            result = new Failure(e);
        }
        d_2 mainContext = (d_2) (result instanceof Failure ? null : result);
    }

    // Uses Handler.createAsync on API 28+, otherwise the hidden async constructor when it exists.
    public static final Handler createAsyncHandler(Looper looper) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                Object handler = Handler.class.getDeclaredMethod("createAsync", Looper.class).invoke(null, looper);
                return (Handler) handler;
            }
            Constructor<Handler> declaredConstructor;
            try {
                declaredConstructor = Handler.class
                        .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
            } catch (NoSuchMethodException e) {
                // Without the hidden constructor this falls back to an ordinary handler, whose
                // messages are not asynchronous.
                return new Handler(looper);
            }
            return declaredConstructor.newInstance(looper, null, Boolean.TRUE);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable escapes without being declared. The
     * RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
