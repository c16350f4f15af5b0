package app.audio2

/** Told about the screen orientation mode (locked portrait, locked landscape or auto-rotate). */
interface OrientationListener {
    fun onRotationChanged(mode: OrientationMode)
}
