package app.ui.listeners

import android.webkit.DownloadListener
import com.easy.all.language.translate.ui.start.WebActivity

/** A download started from the in-app page is handed to the system (browser or store). */
class WebDownloadListener(private val activity: WebActivity) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        if (url.isNullOrEmpty()) return
        WebActivity.openExternalUrl(activity, activity, url)
    }
}
