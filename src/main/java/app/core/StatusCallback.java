/*
 * Two callbacks: one for completion, one for an error with an integer code.
 */
package app.core;

public interface StatusCallback {

    void onComplete();

    void onError(final int code);
}
