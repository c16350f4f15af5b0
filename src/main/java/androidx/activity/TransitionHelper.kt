package androidx.activity

/** A task posted to run later (DispatchRunnable id 2), run through [execute]. */
fun interface TransitionHelper {
    fun run()

    companion object {
        @JvmStatic
        fun execute(helper: TransitionHelper) = helper.run()
    }
}
