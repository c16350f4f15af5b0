package androidx.lifecycle

/** Obfuscated holder of LiveData's "not set" marker (k), the value of a LiveData never set. */
object e0_2 {
    @JvmField
    val k: Any = Any()
}
