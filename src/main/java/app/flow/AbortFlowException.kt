package app.flow

import java.util.concurrent.CancellationException

/** Thrown by a collector to stop the flow it collects; [owner] tells whose stop it is. */
class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
