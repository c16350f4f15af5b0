/*
 * Handles checks in a row's color-method toggle group: it maps the checked button to a string key,
 * stores it in the shared config entity, refreshes the row through the holder and reapplies
 * colors. On a per-app row the custom button is not accepted; the group is checked back to the
 * stored method, with guard set so the nested callback returns early, and the item is passed to
 * adapter.openPremium.
 */
package app.coloring

import androidx.appcompat.app.AppCompatActivity as HostActivity
import app.ui.holder.TypedHolder
import app.lottie.ColorAdapter
import com.evrelix.statusbar.R
import kotlin.jvm.internal.Ref
import app.data.StatusBarAppConfigEntity

class ButtonCheckListener(
    // Set while the previous button is checked again, so that change is ignored
    val guard: Ref.BooleanRef,
    val isGlobal: Boolean,
    val config: StatusBarAppConfigEntity,
    val context: HostActivity,
    val holder: ColorViewHolder,
    val adapter: TypedHolder,
    val item: ColoringItem,
    val colorData: AppColorData,
    val applier: ColorAdapter
) : l6.g_2 {

    override fun a(buttonId: Int, isChecked: Boolean) {
        if (!isChecked || guard.element) {
            return
        }

        if (buttonId == R.id.btn_custom_colors && !isGlobal) {
            guard.element = true
            // A stored colorMethod outside the three keys throws here, before the button is reset.
            val resetId = when (config.colorMethod) {
                context.getString(R.string.key_status_bar_colors_match_current_app) -> R.id.btn_dynamic
                context.getString(R.string.key_status_bar_colors_match_current_app_brighter) ->
                    R.id.btn_dynamic_brighter

                context.getString(R.string.key_status_bar_colors_custom) -> R.id.btn_custom_colors
                else -> throw Exception("Unexpected button ID")
            }
            holder.binding.toggleGroup.check(resetId)
            guard.element = false
            adapter.openPremium(item)
            return
        }

        // Any other button id throws before the entity is changed.
        config.colorMethod = when (buttonId) {
            R.id.btn_custom_colors -> context.getString(R.string.key_status_bar_colors_custom)
            R.id.btn_dynamic -> context.getString(R.string.key_status_bar_colors_match_current_app)
            R.id.btn_dynamic_brighter -> context.getString(R.string.key_status_bar_colors_match_current_app_brighter)
            else -> throw Exception("Unexpected button ID")
        }
        holder.updateVisibility(colorData)
        holder.bind(colorData)
        applier.applyColors(config, context)
    }
}
