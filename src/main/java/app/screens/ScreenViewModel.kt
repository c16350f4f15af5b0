package app.screens

import androidx.lifecycle.ViewModel
import app.billing.BillingManager

/**
 * View model of the ticker screen: it holds the app's billing container, from which the screen reads the
 * purchase state.
 */
class ScreenViewModel(@JvmField val premiumRepository: BillingManager) : ViewModel()
