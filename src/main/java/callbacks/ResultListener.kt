package callbacks

/** Marks a holder that listens for a result; the result arrives through its other callbacks. */
interface ResultListener
