package bar

/** The side of a transient bar the bar queue talks to; [owner] is the bar itself. */
interface BarCallback {
    val owner: Any
}
