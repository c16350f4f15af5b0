package app.pages

import androidx.lifecycle.ViewModel
import app.billing.BillingManager

/**
 * View model of the indicators screen: it holds the app's billing container, from which the screen reads the
 * purchase state.
 */
class PageViewModel(@JvmField val repository: BillingManager) : ViewModel()
