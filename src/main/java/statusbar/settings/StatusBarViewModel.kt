package statusbar.settings

import androidx.lifecycle.ViewModel
import app.billing.BillingManager

/**
 * View model of the status-bar screens: it holds the app's billing container, from which the screen reads the
 * purchase state.
 */
class StatusBarViewModel(@JvmField val billing: BillingManager) : ViewModel()
