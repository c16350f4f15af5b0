package intrinsic

object SuspendState {
    /** The marker a suspending call returns when it has suspended instead of finishing. */
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
