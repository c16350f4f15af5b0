package app.sections

import androidx.lifecycle.ViewModel
import app.billing.BillingManager

/**
 * View model of the slider order screen: it holds the app's billing container, from which the screen reads the
 * purchase state.
 */
class SectionViewModel(@JvmField val repository: BillingManager) : ViewModel()
