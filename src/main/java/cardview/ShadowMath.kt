package cardview

/** Numbers of a card's shadow: cos 45° for the corners, and the vertical shift of the shadow. */
object ShadowMath {
    @JvmField
    val cornerFactor: Double = Math.cos(Math.toRadians(45.0))

    @JvmField
    val offset: Float = 1.5f
}
