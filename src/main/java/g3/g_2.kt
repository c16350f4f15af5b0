package g3

import android.content.Context
import android.text.TextUtils

/**
 * Renders the notices of the licences dialog to an HTML page (kind 4: [u] the notices, [v] the CSS
 * style put in the page head). [v] is untyped: other kinds keep another value there (ViewHelper
 * reads a ViewPager2 from it).
 */
class g_2(
    @JvmField val context: Context,
    @JvmField val kind: Int,
) {
    @JvmField
    var u: cc.b_2? = null

    @JvmField
    var v: Any? = null

    /** Builds the page: one block per notice, with its name, link, copyright and licence text. */
    fun a(): String {
        val html = StringBuilder(500)
        html.append("<!DOCTYPE html><html><head>")
        val style = v as String?
        if (!style.isNullOrEmpty()) html.append("<style type=\"text/css\">").append(style).append("</style>")
        html.append("</head><body>")
        for (notice in u?.r.orEmpty()) {
            html.append("<ul><li>").append(TextUtils.htmlEncode(notice.name))
            if (!notice.url.isNullOrEmpty()) {
                val url = TextUtils.htmlEncode(notice.url)
                html.append(" (<a href=\"").append(url).append("\" target=\"_blank\">").append(url).append("</a>)")
            }
            html.append("</li></ul><pre>")
                .append(TextUtils.htmlEncode(notice.license.summaryText(notice.copyright)))
                .append("</pre>")
        }
        return html.append("</body></html>").toString()
    }
}
