package layouts

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.evrelix.dropdowntipslist.DropDownList
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.flexbox.FlexboxLayout

/**
 * Views of the main screen's content (R.layout.activity_main, R.id.content).
 */
class ColorItemBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val appIcon: AppCompatImageView,
    @JvmField val bannerArea: FrameLayout,
    @JvmField val dropDownList: DropDownList,
    @JvmField val enableButton: AppCompatButton,
    @JvmField val mainContentHolder: LinearLayout,
    @JvmField val mainItemPulse: AppCompatImageView,
    @JvmField val shimmerViewContainer: ShimmerFrameLayout,
    @JvmField val tileButtonGrid: FlexboxLayout
)
