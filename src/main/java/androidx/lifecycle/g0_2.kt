package androidx.lifecycle

/**
 * Obfuscated name of MutableLiveData: e is the current value (e0_2.k while none was set yet),
 * h posts a value from any thread.
 */
open class g0_2 : MutableLiveData<Any?>() {
    val e: Any?
        get() = if (isInitialized) value else e0_2.k

    fun h(value: Any?) = postValue(value)
}
