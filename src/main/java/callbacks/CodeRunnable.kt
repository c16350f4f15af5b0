package callbacks

import androidx.core.provider.FontsContractCompat
import wrapper.ValueWrapper

/** Kind 6: tells the font request's callback (the wrapper's value) that the request failed with [code]. */
class CodeRunnable(private val code: Int, private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        ((target as ValueWrapper).value as FontsContractCompat.FontRequestCallback).onTypefaceRequestFailed(code)
    }
}
