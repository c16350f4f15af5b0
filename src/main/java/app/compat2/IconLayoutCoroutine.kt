/*
 * Lazily yields the view itself, then, for a ViewGroup only, what r0.c0_2 gives for its children.
 */
package app.compat2

import android.view.View
import android.view.ViewGroup
import views.ViewChildIterator

internal fun iconLayoutCoroutine(view: View) = iterator {
    yield(view)
    if (view !is ViewGroup) return@iterator
    yieldAll(r0.c0_2(ViewChildIterator(2, view)))
}
