package app.controller

import app.lifecycle.Destroyable

/** A controller of one part of the overlay: told when the bar's dimensions change, and destroyed with it. */
interface Controller : Destroyable {
    fun onSizeChanged()
}
