package completion

/** The source whose end completes a [Completion] (see DispatchLambda's two-argument constructor). */
interface CompletionSource
