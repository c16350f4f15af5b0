/*
 * Wraps a one-argument lambda as a LiveData observer that forwards each value to it. Equality and
 * hash code go by the wrapped lambda, so two wrappers around the same lambda count as one
 * observer.
 */
package app.actions

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val delegate: (Any?) -> Any?, val index: Int) : Observer<Any?>, FunctionAdapter {
    public override fun onChanged(value: Any?) {
        delegate.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) return this.delegate ==
                other.getFunctionDelegate()
        return false
    }

    public override fun getFunctionDelegate(): Function<*> = delegate

    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
