package com.github.appintro

/** A task the intro screen posts to its pager (DispatchRunnable id 4), run through [runPostedTask]. */
fun interface AppIntroBase {
    fun run()

    companion object {
        @JvmStatic
        fun runPostedTask(intro: AppIntroBase) = intro.run()
    }
}
