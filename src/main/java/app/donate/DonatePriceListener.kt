/*
 * Passes a price string to one of the donate activity's three buttons: which 0 picks the small
 * one, 1 the medium one, and any other value the large one.
 */
package app.donate

import com.evrelix.statusbar.app.ui.donate.DonateActivity
import com.evrelix.statusbar.app.ui.donate.DonateButton

class DonatePriceListener(
  val activity: DonateActivity,
  val which: Int
) : (String) -> Unit {
  override fun invoke(p: String) {
    when (which) {
      0 -> (activity.binding.donateSmall as DonateButton).setPrice(p)
      1 -> (activity.binding.donateMedium as DonateButton).setPrice(p)
      else -> (activity.binding.donateLarge as DonateButton).setPrice(p)
    }
  }
}
