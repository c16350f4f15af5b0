package app.analytics.internal

import android.content.ClipDescription
import android.net.Uri

/** Input content before API 25: the content URI, its description and the optional link. */
class j_2(
    @JvmField val contentUri: Uri,
    @JvmField val description: ClipDescription,
    @JvmField val linkUri: Uri?,
    @JvmField val kind: Int,
)
