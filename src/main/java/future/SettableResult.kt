package future

import androidx.work.impl.utils.futures.SettableFuture

/** A future completed once from outside, with a value or a failure (WorkManager's SettableFuture). */
class SettableResult {
    @JvmField
    val future: SettableFuture<Any?> = SettableFuture.create()

    fun complete(value: Any?): Boolean = future.set(value)

    fun fail(throwable: Throwable): Boolean = future.setException(throwable)
}
