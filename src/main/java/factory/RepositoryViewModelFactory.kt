package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.billing.BillingManager
import premium.PremiumViewModel

/** Builds the view models that take the billing container; index 2 is the premium screen's. */
class RepositoryViewModelFactory(val repository: BillingManager, val index: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (index) {
        2 -> if (modelClass.isAssignableFrom(PremiumViewModel::class.java)) PremiumViewModel(repository) as T
            else throw IllegalArgumentException("Unknown ViewModel class")
        else -> throw IllegalArgumentException("Unknown ViewModel class")
    }
}
