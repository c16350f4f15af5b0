/*
 * Shows one row per ColoringItem and lets the user change each app's color configuration in place.
 * Binding wires every row to fresh listeners over the item's StatusBarAppConfigEntity: a switch
 * for following global settings, two picker click areas, and a toggle group whose checked button
 * mirrors the stored colorMethod key. applySelectedColor, from ColorSelection, needs selectedItem
 * set beforehand and the recycler view attached. It edits the entity's accent or background color,
 * forces the method to custom, and reapplies colors via colorApplier. Edits go straight into the
 * entity objects that the row's listeners also hold, so the row and the applier see the same
 * state.
 */
package app.coloring

import app.touch.p0_2
import app.touch.r1_2
import androidx.appcompat.app.AppCompatActivity as HostActivity
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.TypedHolder
import app.lottie.ColorAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrelix.statusbar.R
import databinding.ColorItemBinding
import kotlin.jvm.internal.Ref
import app.statusbar.sheet.ColorMode
import picker.ColorSelection
import app.billing.override.UiUtils

class ColoringAdapter(
    val colorApplier: ColorAdapter,
    val adapterCallback: TypedHolder
) : p0_2<r1_2>(), ColorSelection {

    /**
     * Set by g; applySelectedColor reads its context, so calling that before g throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Read at bind time and copied into each row's listeners, so a change affects only rows bound
     * afterwards.
     */
    var isGlobal = false

    /**
     * Backing list for the row count, view types and binding; adapter positions index straight
     * into it.
     */
    val items = ArrayList<ColoringItem>()
    val pendingItems = ArrayList<ColoringItem>()

    /**
     * Built with this adapter as its second argument and shared by the picker click listeners of
     * every row.
     */
    val notifier = ColorAdapter(29, this)

    override fun a(): Int {
        return items.size
    }

    override fun g(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * The view type comes from the item; i accepts only 0 and 1.
     */
    override fun e(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Only ColorViewHolder rows are bound; any other holder is left untouched.
     */
    override fun h(holder: r1_2, position: Int) {
        if (holder is ColorViewHolder) {
            val binding = holder.binding
            val item = items[position]
            val toggleGroup = binding.toggleGroup
            val useGlobalSwitch = binding.useGlobalSwitch
            val context = binding.root.context as HostActivity
            val data = item.data
            val dataIsGlobal = data.isGlobal
            val entity = data.appConfigEntity
            val appIcon = data.appIcon
            // A null icon hides the image view instead of leaving a blank slot.
            binding.appIcon.visibility = if (appIcon == null) View.GONE else View.VISIBLE
            binding.appIcon.setImageDrawable(appIcon)
            binding.appName.text = data.appName

            // The old listener is detached first because a recycled holder still carries the
            // previous row's listener, and setting isChecked would fire it with that row's entity.
            useGlobalSwitch.setOnCheckedChangeListener(null)
            // The global row has nothing to follow, so its switch is hidden and its checked state
            // is not updated.
            if (dataIsGlobal) {
                useGlobalSwitch.visibility = View.GONE
            } else {
                useGlobalSwitch.visibility = View.VISIBLE
                useGlobalSwitch.isChecked = entity.useGlobalSettings
            }
            useGlobalSwitch.setOnCheckedChangeListener(
                ColorToggleListener(entity, holder, data, colorApplier, context)
            )
            holder.bind(data)

            // Each click area gets its own listener carrying the current isGlobal and the shared
            // notifier; the trailing 0 and 1 tell them apart.
            binding.layoutCustom.setOnClickListener(
                ColorPickerClickListener(isGlobal, adapterCallback, item, notifier, entity, context, 0)
            )
            binding.layoutOther.setOnClickListener(
                ColorPickerClickListener(isGlobal, adapterCallback, item, notifier, entity, context, 1)
            )

            // A colorMethod matching none of the three string keys falls back to CUSTOM, so the
            // custom button is checked, whereas ButtonCheckListener throws on such a key.
            val colorMode = when (entity.colorMethod) {
                context.getString(R.string.key_status_bar_colors_custom) -> ColorMode.CUSTOM
                context.getString(R.string.key_status_bar_colors_match_current_app) -> ColorMode.CURRENT_APP
                context.getString(R.string.key_status_bar_colors_match_current_app_brighter) ->
                    ColorMode.CURRENT_APP_BRIGHTER

                else -> ColorMode.CUSTOM
            }
            val checkedId = when (colorMode) {
                ColorMode.CUSTOM -> R.id.btn_custom_colors
                ColorMode.CURRENT_APP -> R.id.btn_dynamic
                ColorMode.CURRENT_APP_BRIGHTER -> R.id.btn_dynamic_brighter
            }
            // Listeners are removed first so checking the stored button does not trigger them
            toggleGroup.clearOnButtonCheckedListeners()
            toggleGroup.check(checkedId)
            // A fresh BooleanRef per bind gives each row its own guard, shared only with that
            // row's listener.
            toggleGroup.addOnButtonCheckedListener(
                ButtonCheckListener(
                    Ref.BooleanRef(),
                    isGlobal,
                    entity,
                    context,
                    holder,
                    adapterCallback,
                    item,
                    data,
                    colorApplier
                )
            )
            // Example: a per-app row with useGlobalSettings true hides the toggle; the global row
            // shows it regardless of that flag.
            toggleGroup.visibility =
                if (data.appConfigEntity.useGlobalSettings && !dataIsGlobal) View.GONE else View.VISIBLE
            holder.updateVisibility(data)
        }
    }

    override fun i(parent: ViewGroup, viewType: Int): r1_2 {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Both view types inflate the same layout; any other type throws.
            0, 1 -> ColorViewHolder(ColorItemBinding.inflate(inflater, parent))
            else -> throw Exception("Unexpected view type")
        }
    }

    /**
     * The item whose color is being picked; applySelectedColor acts on it and clearSelection
     * resets it to null.
     */
    @JvmField
    var selectedItem: ColoringItem? = null

    override fun clearSelection() {
        selectedItem = null
    }

    override fun applySelectedColor(swatch: Int, color: Int) {
        val item = selectedItem
        // With no selected item the call is logged and recorded to Crashlytics, and nothing is
        // changed or reapplied.
        if (item == null) {
            val e = RuntimeException("coloringItemSelectingColor was null")
            Log.e("SuperStatusBar", "", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }
        val context = recyclerView.context
        // indexOf returns -1 if the item is no longer in items; that position is still passed on
        // below.
        val position = items.indexOf(item)
        val data = item.data
        val entity = data.appConfigEntity
        val pkg = entity.packageName
        // Swatch 1 edits the accent and swatch 2 the background; any other value changes nothing
        // but still runs the two calls at the end.
        when (swatch) {
            1 -> {
                entity.accentColor = color
                // In a dynamic mode the current theme color is written into backgroundColor before
                // the method becomes custom, so the background turns into a fixed stored value;
                // CUSTOM keeps the stored one.
                when (entity.colorMethod) {
                    context.getString(R.string.key_status_bar_colors_custom) -> ColorMode.CUSTOM
                    context.getString(R.string.key_status_bar_colors_match_current_app) -> ColorMode.CURRENT_APP
                    context.getString(R.string.key_status_bar_colors_match_current_app_brighter) ->
                        ColorMode.CURRENT_APP_BRIGHTER

                    else -> ColorMode.CUSTOM
                }.apply {
                    when (this) {
                        ColorMode.CUSTOM -> Unit
                        ColorMode.CURRENT_APP -> {
                            entity.backgroundColor = UiUtils.getThemeColorFromPackage(
                                context, pkg, "colorPrimaryDark"
                            )
                        }

                        ColorMode.CURRENT_APP_BRIGHTER -> {
                            entity.backgroundColor = UiUtils.getThemeColorFromPackage(
                                context, pkg, "colorPrimary"
                            )
                        }
                    }
                }
                // Picking an accent always leaves the row on the custom method, even when it was
                // dynamic.
                entity.colorMethod = context.getString(R.string.key_status_bar_colors_custom)
            }

            2 -> {
                entity.backgroundColor = color
                // In a dynamic mode the accent is also fixed, derived from the theme color that
                // mode used rather than from the newly chosen background.
                when (entity.colorMethod) {
                    context.getString(R.string.key_status_bar_colors_custom) -> ColorMode.CUSTOM
                    context.getString(R.string.key_status_bar_colors_match_current_app) -> ColorMode.CURRENT_APP
                    context.getString(R.string.key_status_bar_colors_match_current_app_brighter) ->
                        ColorMode.CURRENT_APP_BRIGHTER

                    else -> ColorMode.CUSTOM
                }.apply {
                    when (this) {
                        ColorMode.CUSTOM -> Unit

                        ColorMode.CURRENT_APP -> {
                            val themeColor = UiUtils.getThemeColorFromPackage(
                                context, pkg, "colorPrimaryDark"
                            )
                            // Black or white, whichever contrasts with the app's theme color
                            val textColor =
                                if (j0.b_2.c(themeColor) > 0.4) Color.BLACK else Color.WHITE
                            // Both branches give about 90% opacity; the pre-O integer branch
                            // truncates 0.9 * 255 = 229.5 to 229, so white becomes 0xE5FFFFFF.
                            entity.accentColor =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    Color.argb(
                                        0.9f,
                                        Color.red(textColor) / 255f,
                                        Color.green(textColor) / 255f,
                                        Color.blue(textColor) / 255f
                                    )
                                } else {
                                    Color.argb(
                                        0.9f.times(255).toInt(),
                                        Color.red(textColor),
                                        Color.green(textColor),
                                        Color.blue(textColor)
                                    )
                                }
                        }

                        ColorMode.CURRENT_APP_BRIGHTER -> {
                            // Same derivation as CURRENT_APP, but from colorPrimary.
                            val themeColor =
                                UiUtils.getThemeColorFromPackage(context, pkg, "colorPrimary")
                            val textColor =
                                if (j0.b_2.c(themeColor) > 0.4) Color.BLACK else Color.WHITE
                            entity.accentColor =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    Color.argb(
                                        0.9f,
                                        Color.red(textColor) / 255f,
                                        Color.green(textColor) / 255f,
                                        Color.blue(textColor) / 255f
                                    )
                                } else {
                                    Color.argb(
                                        0.9f.times(255).toInt(),
                                        Color.red(textColor),
                                        Color.green(textColor),
                                        Color.blue(textColor)
                                    )
                                }
                        }
                    }
                }
                // As with the accent, choosing a background always leaves the method set to
                // custom.
                entity.colorMethod = context.getString(R.string.key_status_bar_colors_custom)
            }
        }

        r.d(position, 1, null)
        // The entity was changed in place, so the applier gets the same object the row's listeners
        // hold.
        colorApplier.applyColors(entity, recyclerView.context)
    }
}
