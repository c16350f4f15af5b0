package app.style2

/** A click on a style row of the style picker: the style chosen (ClickListener kind 2 gates it on the live premium state). */
class StyleSelection(val choice: StyleData)
