package emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat

/**
 * Loads the emoji font named by [request] from its font provider on a background thread
 * (DispatchRunnable id 12) and hands the glyph metadata built from it to [pending].
 */
class EmojiLoader(
    @JvmField val context: Context,
    private val request: FontRequest,
    @JvmField var pending: Callback?,
) {
    /** Told once: the loaded metadata (a ComponentHost of kind 10), or why loading failed. */
    interface Callback {
        fun onEvent(metadata: Any)
        fun onError(throwable: Throwable)
    }

    @JvmField
    val lock = Any()

    /** Asks the provider for the font; its result code says whether the file can be read. */
    fun fetchFonts(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (" + result.statusCode + ")")
        }
        val fonts = result.fonts
        if (fonts == null || fonts.isEmpty()) {
            throw RuntimeException("fetchFonts failed (empty result)")
        }
        return fonts[0]
    }

    /** Drops the callback once the result has been delivered. */
    fun cleanUp() {
        synchronized(lock) {
            pending = null
        }
    }
}
