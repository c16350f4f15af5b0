package app.context

import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.reflect.KCallable

/** Bound property reference that yields the simple class name of its receiver. */
class SimpleNameReference(receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference0Impl(receiver, owner, name, signature, flags), () -> Any? {
    override fun computeReflected(): KCallable<*> = this
    /**
     * Reads the receiver's runtime class on every call, so subclasses report their own simple
     * name.
     */
    override fun invoke(): Any = receiver.javaClass.getSimpleName()
}
