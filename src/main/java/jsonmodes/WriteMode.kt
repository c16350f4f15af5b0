package jsonmodes

/** How a structure is written, with its opening and closing characters. */
enum class WriteMode(@JvmField val begin: Char, @JvmField val end: Char) {
    OBJ('{', '}'),
    LIST('[', ']'),
    MAP('{', '}'),
    POLY_OBJ('[', ']')
}
