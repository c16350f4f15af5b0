package completion

/** Something that can be completed once with a value. */
interface Completion {
    fun complete(value: Any?)
}
