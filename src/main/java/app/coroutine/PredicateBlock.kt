package app.coroutine

/** The predicate of a takeWhile collector: true lets the value through, false ends collection. */
fun interface PredicateBlock {
    suspend operator fun invoke(value: Any?): Any?
}
