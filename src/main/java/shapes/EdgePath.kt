package shapes

/** The path of a shape's edge: Material's ShapePath under the name its callers use. */
typealias EdgePath = com.google.android.material.shape.ShapePath
