package app.util;

/**
 * Unchecked exception with a message and an optional cause; callers need not declare it.
 */
public final class ProcessingException extends RuntimeException {

    public ProcessingException(String msg) {
        super(msg);
    }

    public ProcessingException(String msg, Throwable t) {
        super(msg, t);
    }
}
