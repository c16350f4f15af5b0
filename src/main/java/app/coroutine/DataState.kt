package app.coroutine

/** Data read successfully: its [value], the value's hash at read time, and the read's version. */
class DataState(@JvmField val value: Any?, @JvmField val valueHash: Int, version: Int) : VersionedState(version) {

    /** Fails when the value was changed in place after it was read (its hash no longer matches). */
    fun checkHashCode() {
        check((value?.hashCode() ?: 0) == valueHash) {
            "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
        }
    }
}
