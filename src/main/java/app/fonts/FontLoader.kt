package app.fonts

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.Log
import androidx.core.content.res.ResourcesCompat

/** Loads font resources; a font that cannot be loaded gives null (the default typeface). */
object FontLoader {
    @JvmStatic
    fun getFont(context: Context, fontResId: Int): Typeface? = try {
        ResourcesCompat.getFont(context, fontResId)
    } catch (e: Resources.NotFoundException) {
        Log.e("SuperStatusBar", "", e)
        null
    }
}
