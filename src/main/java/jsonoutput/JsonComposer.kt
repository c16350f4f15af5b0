package jsonoutput

/**
 * Writes JSON tokens to the writer. writingFirst is true until the first item of the current
 * structure; with prettyPrint each item goes on its own line and ':' and ',' are followed by a space.
 */
class JsonComposer(val writer: JsonWriter, private val prettyPrint: Boolean = false) {
    var writingFirst = true

    fun nextItem() {
        writingFirst = false
        if (prettyPrint) writer.write("\n")
    }

    fun space() {
        if (prettyPrint) writer.write(" ")
    }

    fun print(value: Char) {
        writer.write(value.toString())
    }

    fun print(value: String) {
        writer.write(value)
    }

    /** Writes value as a JSON string: quoted, with quotes, backslashes and control characters escaped. */
    fun printQuoted(value: String) {
        val out = StringBuilder(value.length + 2).append('"')
        for (c in value) {
            when {
                c == '"' -> out.append("\\\"")
                c == '\\' -> out.append("\\\\")
                c == '\n' -> out.append("\\n")
                c == '\r' -> out.append("\\r")
                c == '\t' -> out.append("\\t")
                c < ' ' -> out.append(String.format("\\u%04x", c.code))
                else -> out.append(c)
            }
        }
        writer.write(out.append('"').toString())
    }
}
