package premium

import android.widget.Toast
import billing.PurchaseState
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.premium.PremiumActivity
import com.google.android.material.button.MaterialButton

/**
 * What the premium screen does with each billing update. Kind 0: a new price of the premium
 * product goes on the buy button. Kind 1: a purchase state; once premium is bought the button
 * says so and can no longer be pressed. Kind 2: a purchase error code is shown as a toast.
 */
class PremiumStateHandler(val activity: PremiumActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val button = activity.binding.button as MaterialButton
        when (kind) {
            0 -> {
                val price = value as String?
                if (!price.isNullOrBlank()) {
                    button.text = price
                }
            }
            1 -> {
                if (value == PurchaseState.PURCHASED || value == PurchaseState.PURCHASED_AND_ACKNOWLEDGED) {
                    button.setText(R.string.premium_purchased)
                    button.isEnabled = false
                } else if (value == PurchaseState.PENDING) {
                    button.setText(R.string.premium_pending)
                    button.isEnabled = false
                }
            }
            else -> {
                val code = value as Int? ?: return
                Toast.makeText(activity, activity.getString(R.string.premium_purchase_error, code), Toast.LENGTH_LONG).show()
            }
        }
    }
}
