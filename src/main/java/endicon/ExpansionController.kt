package endicon

/** An end icon that shows whether its field's dropdown is expanded (DispatchRunnable id 13). */
fun interface ExpansionController {
    fun setExpanded(expanded: Boolean)
}
