package app.actions

import ads.InitializationListener
import android.util.Log

/** The main screen's Mobile Ads start-up listener: notes that the SDK is ready. */
class AdLoadListener : InitializationListener {
    override fun onInitializationComplete(adapterStatuses: List<*>) {
        Log.d("SuperStatusBar", "Mobile Ads initialized, ${adapterStatuses.size} adapter(s)")
    }
}
