package com.google.android.gms.internal.measurement

import android.content.Context
import android.net.Uri
import android.os.Trace
import androidx.core.graphics.TypefaceCompatUtil
import java.nio.ByteBuffer

object TraceCompat {
    @JvmStatic
    fun beginSection(name: String) = Trace.beginSection(name)

    /** Maps the font file at [uri] into memory, or null when it cannot be opened. */
    @JvmStatic
    fun mmap(context: Context, uri: Uri): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)
}
