package r0

/** A lazily made value: get() hands it out. */
interface i_2 {
    fun get(): Any?
}
