/*
 * Returns the exception inside a kotlin.Result Failure, or null for any other object, including
 * plain successful values.
 */
package lazy;

import java.io.Serializable;

import kotlin.Result.Failure;

public abstract class ResultUtils implements Serializable {
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }
}
