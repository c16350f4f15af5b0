package unit

/** The Unit value, for callers that name it as a field. */
object UnitValue {
    @JvmField
    val INSTANCE: Unit = Unit
}
