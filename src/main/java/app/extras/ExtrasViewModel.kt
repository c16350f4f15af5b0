package app.extras

import androidx.lifecycle.ViewModel

/**
 * View model of the extras screen. The screen keeps no state in it; it is created so the
 * screen's store holds one, like the other settings screens.
 */
class ExtrasViewModel : ViewModel()
