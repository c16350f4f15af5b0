/*
 * Handles clicks for several screens, choosing the behavior by kind and casting owner and item to
 * what that kind expects. Kinds 0 and 2 return a picked action or style as the activity result,
 * and kind 1 forwards an app item. Kind 3 opens a fixed web address, kinds 4 and 6 toggle a
 * checkbox or a switch preference, and kind 5 copies text to the clipboard. Kinds 0 and 2 check
 * premium first and, when it is off, hand an intent for PremiumActivity with request code 4321 to
 * f5_2.x. The clicked view argument is never read.
 */
package app.ui.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.applist.AppItem
import app.cache.PickerState
import app.common.ObjectHolder
import app.style2.StyleSelection
import app.style2.SuggestionItem
import app.ui.holder.TypedHolder
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.material.materialswitch.MaterialSwitch
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.widgets.CopyTextButton
import com.evrelix.statusbar.app.ui.gestures.lists.ActionPickerActivity
import com.evrelix.statusbar.app.ui.gestures.lists.AppPickerActivity
import com.evrelix.statusbar.app.ui.permissions.AdbPermissionActivity
import com.evrelix.statusbar.app.ui.premium.PremiumActivity
import com.evrelix.statusbar.app.ui.preview.style.StylePreviewActivity
import com.evrelix.statusbar.extensions.BoldSwitchPreference
import com.google.android.material.snackbar.Snackbar
import apps.BlacklistAdapter.Holder as ToggleItem
import apps.BlacklistItem as ToggleState
import ui.applist.ItemListener

class ClickListener(
    val owner: Any,
    val kind: Int,
    val item: Any
) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val pickerItem = owner as PickerItem
                val data = item as PickerItemData
                val state = pickerItem.state as PickerState
                // state holds prefKey and activity untyped. Both are cast here and fail if another
                // type was stored.
                val prefKey = state.prefKey as String
                val activity = state.activity as ActionPickerActivity
                
                // Premium-only items open the premium screen when premium is not active
                if (data.requiresPremium) {
                    // A premium item stops here when premium is off, without selecting or
                    // returning anything.
                    if (!activity.viewModel.repository.store.isPremium) {
                        f5_2.x(
                            activity,
                            Intent(activity, PremiumActivity::class.java),
                            4321,
                            1
                        )
                        return
                    }
                }
                
                // The branch depends on the declaration order of the action enum. Ordinals 2 and 3
                // open the app picker, so reordering those constants changes which actions open
                // it.
                when (data.action.ordinal) {
                    2 -> {
                        // The clicked item is stored on the activity first, and the pref key
                        // travels in the intent as extra_pref_key.
                        activity.selectedItem = data
                        f5_2.x(
                            activity,
                            Intent(activity, AppPickerActivity::class.java)
                                .putExtra("extra_type", 1)
                                .putExtra("extra_pref_key", prefKey),
                            1,
                            2
                        )
                    }
                    3 -> {
                        activity.selectedItem = data
                        // This matches the branch above but uses extra_type 2 and request code 2,
                        // so the two pick flows can be told apart by their codes.
                        f5_2.x(
                            activity,
                            Intent(activity, AppPickerActivity::class.java)
                                .putExtra("extra_type", 2)
                                .putExtra("extra_pref_key", prefKey),
                            2,
                            2
                        )
                    }
                    else -> {
                        // Any other action is returned directly: the item goes back in
                        // extra_list_data_item with RESULT_OK, and the picker closes.
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("extra_list_data_item", data)
                        )
                        activity.finish()
                    }
                }
            }

            1 -> {
                val itemListener = owner as ItemListener
                val appItem = item as AppItem
                itemListener.onItemClick(appItem)
            }

            2 -> {
                val activity = (owner as ObjectHolder).value as StylePreviewActivity
                val selection = item as StyleSelection
                val choice = selection.choice
                
                if (choice.requiresPremium) {
                    // As in kind 0, a premium style with premium off stops here and returns
                    // nothing.
                    if (!activity.viewModel.repository.store.isPremium) {
                        f5_2.x(
                            activity,
                            Intent(activity, PremiumActivity::class.java),
                            4321,
                            1
                        )
                        return
                    }
                }
                
                // Only the chosen style's styleId is returned, under extra_selected_style.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("extra_selected_style", choice.styleId)
                )
                activity.finish()
            }

            3 -> {
                val holder = owner as ObjectHolder
                val suggestion = item as SuggestionItem
                val key = suggestion.key
                
                // Only these three suggestion keys open the address; any other key does nothing.
                when (key) {
                    "key_suggestion_status_bar", "key_suggestion_indicator", "key_suggestion_ticker" -> {
                        val activity = holder.value as StylePreviewActivity
                        try {
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://feedback.example/super-status-bar")
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            // If no app can handle the view intent, or starting it is refused, the
                            // stack trace is printed and a short toast is shown instead of
                            // crashing.
                            e.printStackTrace()
                            Toast.makeText(activity, "No app found to open link", Toast.LENGTH_SHORT).show()
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                            Toast.makeText(activity, "No app found to open link", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            4 -> {
                val toggleItem = owner as ToggleItem
                val listener = item as ToggleState
                val checkbox = toggleItem.checkBox
                // The new value is the inverse of the checkbox's current state. It is written to
                // both the view and the item so the two stay equal.
                val isChecked = !checkbox.isChecked
                checkbox.isChecked = isChecked
                listener.checked = isChecked
            }

            5 -> {
                val holder = owner as TypedHolder
                // The copied text is whatever the button's text view shows at click time.
                val buttonText = (item as CopyTextButton).textView.text.toString()
                
                val activity = (holder as TypedHolder).value as AdbPermissionActivity
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("copy", buttonText)
                clipboard.setPrimaryClip(clip)
                
                val binding = activity.binding
                // The confirmation snackbar is anchored to the binding's snackbarHost, which must
                // be a CoordinatorLayout for the cast to succeed.
                Snackbar.make(binding.snackbarHost as CoordinatorLayout, activity.getString(R.string.text_copied), Snackbar.LENGTH_SHORT).show()
            }

            else -> {
                val preference = owner as BoldSwitchPreference
                val switchWidget = item as MaterialSwitch
                // The preference gets the opposite of the switch's current state, and
                // notifyChanged lets its UI pick up the change.
                preference.isChecked = !switchWidget.isChecked
                preference.notifyChanged()
            }
        }
    }
}
