/*
 * Wraps a ThreadLocal as a ContextKey whose equality and hash follow the wrapped ThreadLocal, so
 * two keys around one ThreadLocal match.
 */
package app.context

import app.keys.ContextKey

class ThreadLocalKey(val threadLocal: ThreadLocal<*>) : ContextKey {
    override fun equals(other: Any?): Boolean = if(this === other) true else if(other !is ThreadLocalKey) false else !(threadLocal != other.threadLocal)
    override fun hashCode(): Int = threadLocal.hashCode()
    override fun toString(): String = "ThreadLocalKey(threadLocal=$threadLocal)"
}
