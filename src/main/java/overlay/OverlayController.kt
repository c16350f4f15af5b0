package overlay

/** The shown state of an overlay view: 0 hidden, any other value shown. */
open class OverlayController {
    @JvmField
    var state: Int = 0

    fun setState(newState: Int) {
        state = newState
    }
}
