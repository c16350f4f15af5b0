package billing

/** The action of an onEach collector, run on each value before it is passed on. */
fun interface OnEachAction {
    suspend operator fun invoke(value: Any?): Any?
}
