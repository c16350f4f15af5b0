package results

/** The failed outcome of a continuation: [exception] is thrown where it resumes. */
@Suppress("FunctionName")
fun FailureResult(exception: Throwable): Result<Nothing> = Result.failure(exception)
