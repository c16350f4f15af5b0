package ac

import android.content.Context
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog

/** The licences dialog: [html] shown in a WebView under [title], closed with the [close] button. */
class e_2(
    private val context: Context,
    private val html: String,
    private val title: String,
    private val close: String,
) {
    /** Creates and shows the dialog. */
    fun a(): AlertDialog {
        val webView = WebView(context)
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setView(webView)
            .setPositiveButton(close) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
