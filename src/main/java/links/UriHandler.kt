package links

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Opens links (SuspendBlock kind 24) through its [opener]. */
class UriHandler(context: Context) {
    @JvmField
    val opener: Opener = Opener(context.applicationContext)

    /** Shows a URI in the app that handles it (a browser for web links), from the main thread. */
    class Opener(private val context: Context) {
        /** Opens uri, with the caller as continuation. */
        @Suppress("UNCHECKED_CAST")
        fun open(uri: Uri, completion: Continuation<*>): Any? =
            (suspend {
                withContext(Dispatchers.Main) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }).startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }
}
