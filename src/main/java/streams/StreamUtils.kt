package streams

import java.io.Closeable
import java.io.IOException

object StreamUtils {
    /** Closes [stream], ignoring a null stream and any IOException. */
    @JvmStatic
    fun closeQuietly(stream: Closeable?) {
        try {
            stream?.close()
        } catch (ignored: IOException) {
        }
    }
}
