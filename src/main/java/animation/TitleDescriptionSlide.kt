/*
 * Base for intro slides that show a title, a description and a row of small icons, with a frame
 * left free for subclass content. Subclasses call inflateSlideContent from onCreateView. It
 * inflates the container and the title/description widget, nests one inside the other, assigns
 * root and containerBinding, and fills in the text and icons. The resource ids are saved under
 * "title", "desc" and "icons" and restored in onCreate after the parent restores the colour.
 */
package animation

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ads.bridge.ComponentHolder
import com.google.android.gms.internal.measurement.f5_2
import com.evrelix.statusbar.R
import errors.ErrorReporter
import androidx.viewbinding.ViewBindings

abstract class TitleDescriptionSlide(
    @param:StringRes private var titleRes: Int = 0,
    @param:StringRes private var descriptionRes: Int = 0,
    @param:DrawableRes private var iconResIds: IntArray = intArrayOf(),
    @param:ColorInt backgroundColor: Int = Color.BLACK,
): IntroSlide(backgroundColor) {

    /**
     * Assigned only by inflateSlideContent; subclasses add their own views to its extra frame, so
     * they must call that method first.
     */
    lateinit var containerBinding: ComponentHolder
    private lateinit var contentBinding: ComponentHolder

    fun inflateSlideContent(inflater: LayoutInflater) {
        val containerView = inflater.inflate(R.layout.intro_slide_image_title_description, null, false)
        val content = ViewBindings.findChildViewById<View>(containerView, R.id.content) as LinearLayout?
        if (content == null) {
            ErrorReporter.report("Missing required view with ID: " +
                                         containerView.resources.getResourceName(R.id.content))
            // An early return leaves containerBinding, contentBinding and root unassigned, so any
            // later access to them throws UninitializedPropertyAccessException.
            return
        }
        val previewContent = ViewBindings.findChildViewById<View>(containerView, R.id.preview_content) as FrameLayout?
        if (previewContent == null) {
            ErrorReporter.report("Missing required view with ID: " +
                                         containerView.resources.getResourceName(R.id.preview_content))
            return
        }
        containerBinding = ComponentHolder(containerView, content, previewContent, 4)
    
        // Uses the fragment's own layoutInflater here, not the inflater parameter.
        val contentView = layoutInflater.inflate(R.layout.intro_widget_title_description, null, false)
        val description = ViewBindings.findChildViewById<View>(contentView, R.id.description) as TextView?
        if (description == null) {
            ErrorReporter.report("Missing required view with ID: " +
                                         contentView.resources.getResourceName(R.id.description))
            return
        }
        val iconsContainer = ViewBindings.findChildViewById<View>(contentView, R.id.icons_container) as LinearLayout?
        if (iconsContainer == null) {
            ErrorReporter.report("Missing required view with ID: " +
                                         contentView.resources.getResourceName(R.id.icons_container))
            return
        }
        val title = ViewBindings.findChildViewById<View>(contentView, R.id.title) as TextView?
        if (title == null) {
            ErrorReporter.report("Missing required view with ID: " +
                                         contentView.resources.getResourceName(R.id.title))
            return
        }
        val contentRoot = contentView as LinearLayout
        contentBinding = ComponentHolder(contentRoot, description, iconsContainer, title, 5)
    
        (containerBinding.binding as LinearLayout).addView(contentRoot)
    
        val host = containerBinding.host as View
        // root is the container view, so it is what subclasses return from onCreateView and what
        // setBackgroundColor paints.
        root = host
        // The setText calls below take resource ids, so titleRes and descriptionRes must name real
        // string resources by this point.
        val context = host.context
        // update views
        (contentBinding.extra as TextView).setText(this@TitleDescriptionSlide.titleRes)
        (contentBinding.host as TextView).setText(this@TitleDescriptionSlide.descriptionRes)
    
        // load icons
        val size = f5_2.g(context, 24)
        val margin = f5_2.g(context, 8)
        // Adds one white-tinted ImageView per id, in array order, and an empty array adds no
        // icons. Size and margin are applied through a posted LayoutSizeUpdater, which runs once
        // the view is attached.
        for (iconResId in iconResIds) {
            val img = ImageView(requireContext()).apply {
                imageTintList = ColorStateList.valueOf(Color.WHITE)
                setImageResource(iconResId)
                post(LayoutSizeUpdater(this, size, margin))
            }
            (contentBinding.binding as LinearLayout).addView(img)
        }
    }
    
    @CallSuper override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            titleRes = savedInstanceState.getInt("title", this@TitleDescriptionSlide.titleRes)
            descriptionRes = savedInstanceState.getInt("desc",
                                                       this@TitleDescriptionSlide.descriptionRes)
            // A missing "icons" entry falls back to an empty array rather than keeping the
            // constructor value, unlike title and desc.
            iconResIds = savedInstanceState.getIntArray("icons") ?: intArrayOf()
        }
    }
    
    @CallSuper override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("title", titleRes)
        outState.putInt("desc", descriptionRes)
        outState.putIntArray("icons", iconResIds)
    }
    
}
