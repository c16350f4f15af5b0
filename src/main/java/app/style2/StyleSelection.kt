package app.style2

/**
 * A click on a style row of the style picker: the style chosen, and whether premium was active
 * when the row was bound (the picker's adapter rebinds every row when that changes).
 */
class StyleSelection(val choice: StyleData, val isPremium: Boolean)
