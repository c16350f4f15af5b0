package listeners

import appearance.ResultListener
import com.evrelix.statusbar.app.ui.ticker.StatusBarTickerFragment
import com.evrelix.statusbar.service.ui.ticker.TickerView
import theme.ThemeColors

/**
 * Told by the preview ticker of the ticker screen that its line has run out: the preview is set up
 * and shown again on the view's next pass, so it keeps playing while the screen is open. Once the
 * fragment has no context, setupTickerView ends quietly.
 */
class TickerListenerImpl(
    private val view: TickerView,
    private val fragment: StatusBarTickerFragment
) : ResultListener {
    override fun onResult(themeColors: ThemeColors) {
        view.post { fragment.setupTickerView() }
    }
}
