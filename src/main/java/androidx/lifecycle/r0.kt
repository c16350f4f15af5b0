package androidx.lifecycle

/** LiveData transformations under their obfuscated name: a = distinctUntilChanged. */
object r0 {
    @JvmStatic
    fun <T> a(source: LiveData<T>): LiveData<T> = source.distinctUntilChanged()
}
