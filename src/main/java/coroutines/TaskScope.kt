package coroutines

/** The kotlinx coroutine scope under the name the compiled code uses. */
typealias TaskScope = kotlinx.coroutines.CoroutineScope
