package atomic

import java.util.concurrent.atomic.AtomicInteger

/** An atomic int counter; [value] is the java.util.concurrent counter itself. */
class AtomicCounter(initial: Int) {
    @JvmField
    val value: AtomicInteger = AtomicInteger(initial)
}
