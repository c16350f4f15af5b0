package premium

import androidx.lifecycle.ViewModel
import app.billing.BillingManager

/** View model of the premium screen: it keeps the billing container across configuration changes. */
class PremiumViewModel(@JvmField val repository: BillingManager) : ViewModel()
