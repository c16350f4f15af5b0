package y1

/**
 * Told of a baseline-profile install: f with the result code and the error or data that came
 * with it, d when a diagnostic (a compressed profile) is seen.
 */
interface b_2 {
    fun f(resultCode: Int, throwable: Any?)

    fun d()
}
