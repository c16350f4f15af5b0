/*
 * Creates view models for a ViewModelProvider. The index fixed at construction picks one view
 * model class, and every model except ExtrasViewModel receives the shared billing manager. A
 * request the chosen class cannot satisfy goes to unknownModelClass.
 */
package app.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.billing.BillingManager
import app.pages.PageViewModel
import app.ui.batterybar.DelegateViewModel
import app.color.StatusBarColorViewModel
import statusbar.settings.StatusBarViewModel
import dialogs.StateViewModel
import app.donate.DonateViewModel
import app.extras.ExtrasViewModel
import app.picker.PickerViewModel
import app.panels.PanelViewModel
import app.sections.SectionViewModel
import app.screens.ScreenViewModel
import app.gestures.StatusBarConfigViewModel
import checks.Preconditions

// Each index creates exactly one view model type; any other requested class is rejected.
class ViewModelFactory(val container: BillingManager, val index: Int) : ViewModelProvider.Factory {
    /**
     * isAssignableFrom also accepts a supertype of the chosen model. For example, index 1 asked
     * for ViewModel::class.java yields a PageViewModel, while index 1 asked for DonateViewModel is
     * rejected. Every index other than 0 to 11, negative ones included, falls to PickerViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (index) {
        0 -> if (modelClass.isAssignableFrom(PermissionCheckViewModel::class.java)) PermissionCheckViewModel(container) as T else unknownModelClass()
        1 -> if (modelClass.isAssignableFrom(PageViewModel::class.java)) PageViewModel(container) as T else unknownModelClass()
        2 -> if (modelClass.isAssignableFrom(StateViewModel::class.java)) StateViewModel(container) as T else unknownModelClass()
        3 -> if (modelClass.isAssignableFrom(PanelViewModel::class.java)) PanelViewModel(container) as T else unknownModelClass()
        4 -> if (modelClass.isAssignableFrom(SectionViewModel::class.java)) SectionViewModel(container) as T else unknownModelClass()
        5 -> if (modelClass.isAssignableFrom(StatusBarViewModel::class.java)) StatusBarViewModel(container) as T else unknownModelClass()
        6 -> if (modelClass.isAssignableFrom(StatusBarColorViewModel::class.java)) StatusBarColorViewModel(container) as T else unknownModelClass()
        7 -> if (modelClass.isAssignableFrom(DelegateViewModel::class.java)) DelegateViewModel(container) as T else unknownModelClass()
        8 -> if (modelClass.isAssignableFrom(ScreenViewModel::class.java)) ScreenViewModel(container) as T else unknownModelClass()
        9 -> if (modelClass.isAssignableFrom(DonateViewModel::class.java)) DonateViewModel(container) as T else unknownModelClass()
        10 -> if (modelClass.isAssignableFrom(ExtrasViewModel::class.java)) ExtrasViewModel() as T else unknownModelClass()
        11 -> if (modelClass.isAssignableFrom(StatusBarConfigViewModel::class.java)) StatusBarConfigViewModel(container) as T else unknownModelClass()
        else -> if (modelClass.isAssignableFrom(PickerViewModel::class.java)) PickerViewModel(container) as T else unknownModelClass()
    }

    /**
     * Reports the mismatch through Preconditions.fail. If that call returns normally, create
     * yields null cast to the requested type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unknownModelClass(): T {
        Preconditions.fail("Unknown ViewModel class")
        return null as T
    }
}
