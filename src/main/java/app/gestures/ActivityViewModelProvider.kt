package app.gestures

import com.evrelix.statusbar.app.ui.gestures.GesturesFragment

/**
 *  Supplies the hosting activity's view-model store (type 0), creation extras (type 1)
 *  or view-model factory (any other type).
 */
class ActivityViewModelProvider(
    private val fragment: GesturesFragment,
    private val type: Int,
) : () -> Any {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so call this
     * only while it is.
     */
    override fun invoke(): Any =
        when (type) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }

            1 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }

            else -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
}
