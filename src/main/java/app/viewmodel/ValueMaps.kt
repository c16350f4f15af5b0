package app.viewmodel

object ValueMaps {

    /** Extras with no values: every get gives null. */
    @JvmField
    val EMPTY: CreationExtras = object : CreationExtras() {
        override fun <T> get(key: ValueKey<T>): T? = null
    }
}
