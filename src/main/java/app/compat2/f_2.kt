package app.compat2

import android.content.ClipData
import android.view.ContentInfo

/**
 * The platform side of a content-info wrapper (ContentInfoWrapper kind 0): the wrapped
 * [ContentInfo] (e), its clip (a), source (g) and flags (b).
 */
interface f_2 {
    fun e(): ContentInfo

    fun a(): ClipData

    fun g(): Int

    fun b(): Int
}
