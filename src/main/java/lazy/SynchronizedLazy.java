/*
 * Lazy value locked on itself: getValue reads the volatile field first and enters the lock only
 * while the value is still unset, checking again inside. Only one thread at a time runs the
 * initializer, and once it returns, the initializer is released and never run again.
 */
package lazy;

import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;

public final class SynchronizedLazy implements Lazy, Serializable {
    public Function0 initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Function0 producer) {
        this.initializer = producer;
        this.value = Uninitialized.UNINITIALIZED;
        this.lock = this;
    }

    public final boolean isInitialized() {
        return this.value != Uninitialized.UNINITIALIZED;
    }

    @Override
    public final Object getValue() {
        Object current = this.value;
        Uninitialized uninitialized = Uninitialized.UNINITIALIZED;
        // Fast path with no locking once a value has been published.
        if (current != uninitialized) return current;

        Object result;
        synchronized (this.lock) {
            result = this.value;
            // Second check inside the lock, because another thread may have finished initializing
            // while this one waited.
            if (result == uninitialized) {
                Function0 producer = this.initializer;
                // If invoke throws, value stays unset and the initializer is kept, so the next
                // call tries again.
                result = producer.invoke();
                this.value = result;
                this.initializer = null;
            }
        }
        return result;
    }

    /** The LiveData this lazy holds (created on first use), for observing its changes. */
    public final LiveData changes() {
        // Throws ClassCastException if the producer returned anything other than a LiveData.
        return (LiveData) getValue();
    }

    @Override
    public final String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
