/*
 * Returns, by mode, one of three values from the fragment's host activity: 0 gives the ViewModel
 * store, 1 the default creation extras, and anything else the default factory.
 */
package statusbar.settings

class ViewModelSourceLambda(
    val fragment: StatusBarSettingsFragment,
    val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
