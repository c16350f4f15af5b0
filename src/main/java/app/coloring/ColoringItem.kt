/*
 * Pairs an adapter view type with the app color data it shows.
 */
package app.coloring

data class ColoringItem(val viewType: Int, val data: AppColorData)
