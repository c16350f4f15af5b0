package endicon

import android.widget.AutoCompleteTextView

/**
 * A dropdown field's end icon (DispatchRunnable id 14): after a dismiss, the icon follows whether
 * the [dropdown] popup still shows, and [wasExpanded] remembers it.
 */
abstract class DropdownHolder(
    @JvmField val dropdown: AutoCompleteTextView,
) : ExpansionController {
    @JvmField
    var wasExpanded = false
}
