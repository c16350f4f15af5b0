/*
 * Base fragment for intro slides that keeps one background colour and gives it to the intro host
 * through SlideBackgroundColorHolder. The colour is saved under "slide_color" and restored in
 * onCreate. setBackgroundColor paints root, which a subclass must assign before the call, and
 * tints the system bars to match.
 */
package animation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.github.appintro.SlideBackgroundColorHolder

abstract class IntroSlide(private var backgroundColor: Int = Color.BLACK) : Fragment(),
                                                                             SlideBackgroundColorHolder {
    
    protected lateinit var root: View
    
    final override fun getDefaultBackgroundColor(): Int = backgroundColor
    
    /**
     * Same value as the method above: the slides are built with a colour resource id.
     */
    final override fun getDefaultBackgroundColorRes(): Int = backgroundColor
    
    @CallSuper override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            backgroundColor = savedInstanceState.getInt("slide_color", backgroundColor)
        }
    }
    
    @CallSuper override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("slide_color", backgroundColor)
    }
    
    /**
     * Only the views change here; the backgroundColor field, and so the saved colour, keeps its
     * earlier value.
     */
    final override fun setBackgroundColor(backgroundColor: Int) {
        root.setBackgroundColor(backgroundColor)
    
        // Tint the status and navigation bars with the slide color
        val window = requireActivity().window
        // statusBarColor and navigationBarColor only show when the window draws system bar
        // backgrounds and the status bar is not translucent, so the flags are changed first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = backgroundColor
        window.navigationBarColor = backgroundColor
    }
    
}
