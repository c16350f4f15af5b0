package com.github.appintro

/**
 * A slide that has its own background colour, which the intro blends into the next slide's
 * colour while the user swipes.
 */
interface SlideBackgroundColorHolder {
    /** The slide's colour as a colour int. */
    fun getDefaultBackgroundColor(): Int

    /** The slide's colour resource, which the intro resolves for its blend. */
    fun getDefaultBackgroundColorRes(): Int

    /** Paints the slide with [backgroundColor] (called during the blend). */
    fun setBackgroundColor(backgroundColor: Int)
}
