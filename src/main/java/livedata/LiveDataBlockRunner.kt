package livedata

import androidx.lifecycle.LiveData

/**
 * The body of a liveData { } builder bound to its LiveData (SuspendBlock kind 4): [block] runs
 * with a LiveDataScope over [liveData], then [onDone] runs.
 */
class LiveDataBlockRunner(
    @JvmField val liveData: LiveData<*>,
    @JvmField val block: Any,
    @JvmField val onDone: Function0<*>
)
