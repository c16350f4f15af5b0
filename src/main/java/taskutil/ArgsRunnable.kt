package taskutil

import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat
import wrapper.ValueWrapper

/** Kind 11: hands the loaded typeface to the font request's callback (the wrapper's value). */
class ArgsRunnable(
    private val target: Any?,
    private val arg: Any?,
    private val kind: Int,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        ((target as ValueWrapper).value as FontsContractCompat.FontRequestCallback).onTypefaceRetrieved(arg as Typeface)
    }
}
