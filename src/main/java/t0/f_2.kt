package t0

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

/** Input content on API 25 and later: the platform's [InputContentInfo] over the three values. */
class f_2(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
    @JvmField
    val info: InputContentInfo = InputContentInfo(contentUri, description, linkUri)
}
