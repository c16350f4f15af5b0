/*
 * Builds an intro slide that lists one card per status bar style below the shared title and
 * description. For each entry from k4_2.w it inflates a card and fills it with a
 * StatusBarStylePreview set to that style and the saved global accent colour. Each card is
 * labelled by its style's ordinal. The cards are stacked in a vertical LinearLayout inside a
 * ScrollView, which goes into the container's extra frame, and a card layout missing a required
 * view aborts the whole slide with a null view.
 */
package animation

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.tasks.DispatchRunnable
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.k4_2
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.statusbar.StatusBarStylePreview
import errors.ErrorReporter
import previews.PreviewUpdater
import app.text.TextBuilder
import androidx.viewbinding.ViewBindings
import java.util.LinkedList

class StatusBarStyleSlide(
    @StringRes titleRes: Int = 0,
    @StringRes descriptionRes: Int = 0,
    @DrawableRes iconResIds: IntArray = intArrayOf(),
    @ColorInt backgroundColor: Int = Color.BLACK,
) : TitleDescriptionSlide(
    titleRes = titleRes,
    descriptionRes = descriptionRes,
    backgroundColor = backgroundColor,
    iconResIds = iconResIds) {
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run first, since it assigns root and containerBinding, which are both used below.
        inflateSlideContent(inflater)
        
        val context = requireContext()
        val viewContext = requireContext()
    
        // Get available styles
        val availableStyles = k4_2.w(viewContext)
    
        // Make views for each style
        val holders = LinkedList<View>()
        // Computed once and passed to every preview's updater.
        val size = f5_2.g(viewContext, 28)
    
        // Add each style preview to container
        for (item in availableStyles) {
            val itemView = inflater.inflate(R.layout.onboarding_status_bar_preview_item, null, false)
            val statusBarPreviewHolder =
                ViewBindings.findChildViewById<View>(itemView, R.id.status_bar_preview_holder) as LinearLayout?
            if (statusBarPreviewHolder == null) {
                ErrorReporter.report("Missing required view with ID: " +
                                             itemView.resources.getResourceName(R.id.status_bar_preview_holder))
                // Returning here drops the cards built so far, and the slide gets no view at all.
                return null
            }
            val title = ViewBindings.findChildViewById<View>(itemView, R.id.title) as AppCompatTextView?
            if (title == null) {
                ErrorReporter.report("Missing required view with ID: " +
                                             itemView.resources.getResourceName(R.id.title))
                return null
            }
            val card = itemView as CardView
            val style = k4_2.e(viewContext, item.key)
            
            // Preview
            val preview = inflater.inflate(R.layout.status_bar_style_preview, null) as StatusBarStylePreview
            preview.setBackgroundColor(Color.TRANSPARENT)
            val previewContext = preview.context
            // The accent comes from the global accent colour preference, falling back to the
            // default accent colour resource when nothing is stored.
            preview.setAccentColor(
                TextBuilder.getPreferences(previewContext, 0)
                    .getInt(previewContext.getString(R.string.key_status_bar_accent_color_global),
                            previewContext.getColor(R.color.default_status_bar_accent_color)))
            preview.setStyle(style)
            // The update is posted, so it runs later from the view's message queue rather than
            // during inflation.
            preview.post(PreviewUpdater(size, 2, preview))
            
            // Style name
            title.text = when (style.ordinal) {
                0 -> viewContext.getString(R.string.status_bar_style_aosp)
                1 -> viewContext.getString(R.string.status_bar_style_ios)
                2 -> viewContext.getString(R.string.status_bar_style_miui)
                3 -> viewContext.getString(R.string.status_bar_style_pie)
                4 -> viewContext.getString(R.string.status_bar_style_one_ui)
                5 -> viewContext.getString(R.string.status_bar_style_outlines)
                6 -> viewContext.getString(R.string.status_bar_style_android_16)
                7 -> viewContext.getString(R.string.status_bar_style_android_16)
                else -> throw NoWhenBranchMatchedException()
            }
            holders.add(card)
            
            // Holder
            statusBarPreviewHolder.addView(preview, 1)
        }
    
        // Create scroller
        val scroller = ScrollView(context)
    
        // Scroller post
        scroller.post(DispatchRunnable(scroller, 3, this))
    
        // Child Linear Layout
        val child = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            post(androidx.activity.DispatchRunnable(10, this))
        }
    
        val margin = f5_2.g(context, 20)
    
        // Insert holders to child
        holders.forEachIndexed { index, holder ->
            // Add to the child
            child.addView(holder)
        
            // Every holder but the first gets a top margin
            if (index > 0) {
                (holder.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin
            }
        
            // Update layout params
            with(holder.layoutParams) {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    
        // Add child to scroller
        scroller.addView(child)
    
        // Add scroller to container
        (containerBinding.extra as FrameLayout).addView(scroller)
        
        return root
    }
    
}
