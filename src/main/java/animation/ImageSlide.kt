/*
 * Shows an intro slide with one Lottie animation or drawable under the shared title, description
 * and icons. onCreateView calls inflateSlideContent first, which assigns root and
 * containerBinding. It then inflates the image layout into the container's extra frame and loads
 * imageRes according to imageType. imageRes and imageType are saved and restored across
 * recreation; autoPlay is not, so it must be set before the view is built.
 */
package animation

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.internal.measurement.f5_2
import com.evrelix.statusbar.R
import ads.bridge.ImageLottieBinding
import errors.ErrorReporter
import androidx.viewbinding.ViewBindings

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-arg constructor the
 * fragment framework can use on recreation; the real values then come back from the saved bundle
 * in onCreate.
 */
class ImageSlide(
    @param:RawRes @param:DrawableRes @field:RawRes @field:DrawableRes private var imageRes: Int = 0,
    private var imageType: AnimationType = AnimationType.DRAWABLE,
    @StringRes titleRes: Int = 0,
    @StringRes descriptionRes: Int = 0,
    @ColorInt backgroundColor: Int = Color.BLACK,
    @DrawableRes iconResIds: IntArray = intArrayOf()
) : TitleDescriptionSlide(
    titleRes = titleRes,
    descriptionRes = descriptionRes,
    backgroundColor = backgroundColor,
    iconResIds = iconResIds) {
    
    @JvmField var autoPlay: Boolean = false
    @JvmField var imageLottieBinding: ImageLottieBinding? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            imageRes = savedInstanceState.getInt("image", imageRes)
            // The non-null cast relies on onSaveInstanceState below having stored "image_type"
            // whenever a bundle is present.
            imageType = savedInstanceState.getSerializable("image_type") as AnimationType
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateSlideContent(inflater)
        
        // add image
        val imageView = inflater.inflate(R.layout.intro_image_lottie, null, false)
        val animationView = ViewBindings.findChildViewById<View>(imageView, R.id.animation_view) as LottieAnimationView?
        if (animationView == null) {
            ErrorReporter.report("Missing required view with ID: " +
                                         imageView.resources.getResourceName(R.id.animation_view))
            return null
        }
        val imageRoot = imageView as ConstraintLayout
        val bindingImageLottie = ImageLottieBinding(imageRoot, animationView)
        imageLottieBinding = bindingImageLottie
        
        (containerBinding.extra as FrameLayout).addView(imageRoot)
        
        val lottieView = bindingImageLottie.animationView as LottieAnimationView
        // LOTTIE treats imageRes as a raw animation resource, while DRAWABLE treats it as a
        // drawable and also resizes the view to a square.
        when (imageType) {
            AnimationType.LOTTIE -> {
                lottieView.setAnimation(imageRes)
            }
            
            AnimationType.DRAWABLE -> {
                lottieView.apply {
                    setImageResource(imageRes)
                    
                    // Width and height both take this one value, and requestLayout makes the
                    // changed params take effect.
                    val size = f5_2.g(context, 160)
                    with(layoutParams) {
                        width = size
                        height = size
                    }
                    
                    requestLayout()
                }
            }
        }
        
        // update views
        if (autoPlay) {
            // Playback starts only if autoPlay was already true when the view was created; setting
            // it later has no effect here.
            lottieView.playAnimation()
        }
        
        // root is the container assigned by inflateSlideContent, not the image layout.
        return root
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("image", imageRes)
        outState.putSerializable("image_type", imageType)
    }
    
}
