/*
 * Declares one method, register, which receives an i5.b_2 value.
 */
package app.core;

public interface ListenerRegistrar {

    void register(final i5.b_2 result);
}
