package bindings

import android.view.View
import com.evrelix.statusbar.service.ui.indicator.IndicatorView

/** View binding of R.layout.indicator_main_slider, whose root is the indicator itself. */
class IndicatorBinding(val indicator: IndicatorView) {
    companion object {
        @JvmStatic
        fun bind(view: View): IndicatorBinding = IndicatorBinding(view as IndicatorView)
    }
}
