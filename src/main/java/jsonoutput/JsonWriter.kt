package jsonoutput

/** Collects the JSON text written to it. */
class JsonWriter {
    private val text = StringBuilder()

    fun write(value: String) {
        text.append(value)
    }

    override fun toString(): String = text.toString()
}
