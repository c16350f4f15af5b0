package state

/** A state of a cached data store value; a higher [version] is newer. */
abstract class State(@JvmField val version: Int)

/** Nothing read yet. */
class UninitializedState private constructor() : State(-1) {
    companion object {
        @JvmField
        val instance = UninitializedState()
    }
}

/** A value read or written, with the version it was read at. */
class DataState<T>(@JvmField val value: T, @JvmField val hashCode: Int, version: Int) : State(version)

/** The last read failed; the next read retries. */
class ReadFailedState(@JvmField val readException: Throwable, version: Int) : State(version)

/** The store is closed; no later state replaces this one. */
class FinalState(@JvmField val finalException: Throwable) : State(Int.MAX_VALUE)

/** What a `when` over a closed set does when no branch matches. */
object Branches {
    @JvmStatic
    fun noMatch(): Nothing = throw NoWhenBranchMatchedException()
}
