// Stand-in (Firebase Sessions is not served here): only the members the code calls. No subscriber
// ever registers, so nothing is reported to anyone.
package subscribers

import kotlin.coroutines.Continuation

/** The SDKs subscribed to session changes, by name. */
class SubscriberRegistry private constructor() {
    /** The registered subscribers (none here), with the caller as continuation. */
    @Suppress("UNUSED_PARAMETER")
    fun registeredSubscribers(completion: Continuation<Any?>): Any? = emptyMap<String, Any>()

    companion object {
        @JvmField
        val INSTANCE = SubscriberRegistry()
    }
}
