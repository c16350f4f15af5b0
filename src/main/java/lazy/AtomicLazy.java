/*
 * Lock-free lazy value: s holds the UNINITIALIZED marker until a result is published. getValue may
 * run the initializer on several threads at once, but a compare-and-set publishes only one result,
 * after which the initializer is dropped and s never changes.
 */
package lazy;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicLazy implements Lazy, Serializable {
    public volatile Function0 initializer;
    public volatile Object s = Uninitialized.UNINITIALIZED;
    // Looks the value field up by its name "s".
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(AtomicLazy.class, Object.class, "s");

    @Override
    public final Object getValue() {
        Object current = this.s;
        Uninitialized uninitialized = Uninitialized.UNINITIALIZED;
        if (current != uninitialized) return current;

        Function0 producer = this.initializer;
        // A null initializer skips straight to reading s.
        if (producer != null) {
            Object invoke = producer.invoke();
            AtomicReferenceFieldUpdater updater = VALUE_UPDATER;
            // Only the first thread to publish its value wins; others return the stored one.
            do {
                if (updater.compareAndSet(this, uninitialized, invoke)) {
                    this.initializer = null;
                    return invoke;
                }

            } while (updater.get(this) == uninitialized);
        }
        // Reached when another thread's value landed first or when no initializer is left; either
        // way the field is read again here.
        return this.s;
    }

    @Override
    public final String toString() {
        // Checks the field directly so printing never forces the computation.
        return this.s != Uninitialized.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
