package app.ui.listeners

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.easy.all.language.translate.ui.start.WebActivity

/**
 * Keeps web links inside the in-app page and hands the store, mail and phone links
 * (WebActivity.externalSchemes) to the system.
 */
class WebPageClient(private val activity: WebActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return false
        if (activity.externalSchemes.any { url.startsWith(it) }) {
            WebActivity.openExternalUrl(activity, activity, url)
            return true
        }
        return false
    }
}
