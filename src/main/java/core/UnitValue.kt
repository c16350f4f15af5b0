package core

object UnitValue {
    /** The Unit value, as the result of a call made only for its effect. */
    @JvmField
    val instance: Unit = Unit
}
