package lambdas

/** A suspending block with a receiver, in its compiled form: (receiver, continuation) -> result. */
typealias SuspendBlock = Function2<Any?, Any?, Any?>
