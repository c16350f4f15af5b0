package util;

import kotlin.ResultKt;

/** Checks on a result in kotlin.Result's raw form (the value, or a failure holding an error). */
public final class ResultUtils {

    private ResultUtils() {
    }

    /** Rethrows the error of a failed result; a value passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The raw form of a result that failed with error. */
    public static Object failure(Throwable error) {
        return ResultKt.createFailure(error);
    }
}
