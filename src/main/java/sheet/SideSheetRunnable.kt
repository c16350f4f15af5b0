package sheet

import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Carries a side sheet on to its target [state] while it settles (DispatchRunnable id 5). [view]
 * is the sheet's behavior.
 */
class SideSheetRunnable(
    @JvmField val view: SideSheetBehavior<*>,
    @JvmField var state: Int,
) {
    /** Whether this runnable is posted and has not run yet. */
    @JvmField
    var settling = false

    /** Settles the sheet at [state] through the behavior, which keeps settling it from there. */
    fun settleToState(state: Int) {
        this.state = state
        view.setState(state)
    }
}
