package app.panels

import androidx.lifecycle.ViewModel
import app.billing.BillingManager

/**
 * View model of the style picker: it holds the app's billing container, from which the screen reads the
 * purchase state.
 */
class PanelViewModel(@JvmField val repository: BillingManager) : ViewModel()
