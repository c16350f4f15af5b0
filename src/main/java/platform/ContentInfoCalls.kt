/*
 * Static wrappers around ContentInfo.Builder for API 31 and later; each setter changes the given
 * builder in place.
 */
package platform

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import androidx.annotation.RequiresApi

/** Calls to the platform's ContentInfo.Builder (API 31+). */
@RequiresApi(31)
object ContentInfoCalls {
    /**
     * A null clip throws a NullPointerException here, before any builder is made.
     */
    @JvmStatic
    fun newBuilder(clip: ClipData?, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip!!, source)

    @JvmStatic
    fun setExtras(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }

    @JvmStatic
    fun setFlags(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    @JvmStatic
    fun setLinkUri(builder: ContentInfo.Builder, linkUri: Uri?) {
        builder.setLinkUri(linkUri)
    }
}
