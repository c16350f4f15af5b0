/*
 * A function reference whose kind picks the action. Kind 0 takes a snapshot of an
 * ObserverRegistry's observers under its lock and returns Unit only when there are none. Every
 * other kind passes its argument, as a Throwable, to an ErrorReceiver.
 */
package app.tasks

import coroutine.ErrorReceiver
import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverInvoker(
            arity : Int,
            receiver : Any?,
            owner : Class<*>,
            name : String,
            signature : String,
            flags : Int,
            @JvmField val kind : Int
    ) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
            Function1<Any?, Any?> {
        override fun invoke(t: Any?): Any? {
            when(kind) {
                0 -> {
                    val registry = this.receiver as ObserverRegistry
                    val lock = registry.observerLock
                    lock.lock()
                    // Copying the values under the lock lets the check run after unlocking, and
                    // the finally releases the lock even if the copy throws.
                    val entries = try {
                        registry.observers.values.toList()
                    } finally {
                        lock.unlock()
                    }
                    // Any registered observer makes this path fail.
                    val iterator = entries.iterator()
                    if (iterator.hasNext()) {
                        iterator.next() as ObserverEntry
                        throw NullPointerException()
                    }
                    return Unit
                }

                else -> {
                    // A non-Throwable argument fails this cast with ClassCastException before the
                    // receiver is called.
                    val error = t as Throwable
                    (this.receiver as ErrorReceiver).handleError(error)
                    return Unit
                }
            }
        }
    }
