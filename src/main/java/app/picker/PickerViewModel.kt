package app.picker

import androidx.lifecycle.ViewModel
import app.billing.BillingManager

/**
 * View model of the action and app pickers: it holds the app's billing container, from which the screen reads the
 * purchase state.
 */
class PickerViewModel(@JvmField val repository: BillingManager) : ViewModel()
