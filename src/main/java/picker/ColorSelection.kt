package picker

/**
 * Receives the colour picked in the colour-picker dialog for the row being edited: swatch 1 is
 * the accent colour, 2 the background colour.
 */
interface ColorSelection {
    fun applySelectedColor(swatch: Int, color: Int)

    fun clearSelection()
}
