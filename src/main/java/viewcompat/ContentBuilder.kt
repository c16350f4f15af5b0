package viewcompat

import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

/** Builds a [ContentPayload] (content received by a view: a clip, its source, flags, link and extras). */
interface ContentBuilder {
    fun build(): ContentPayload

    fun setLinkUri(linkUri: Uri?)

    fun setExtras(extras: Bundle?)

    fun setFlags(f: Int)
}

/** Received content, backed by [impl]. */
class ContentPayload(@JvmField val impl: PlatformContentPayload)

/** Received content as the platform (API 31+) holds it. */
class PlatformContentPayload(@JvmField val info: ContentInfo)

/** Shows and hides the soft keyboard of [view]'s window through its WindowInsetsController (API 30+). */
class KeyboardControllerApi30(@JvmField val kind: Int, @JvmField var view: android.view.View?)
