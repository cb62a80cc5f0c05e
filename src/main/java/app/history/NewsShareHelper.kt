package app.history

import android.content.Intent
import com.easy.all.language.translate.ui.news.NewsDetailActivity

/** Shares the article a news detail screen shows: its link, through the system share sheet. */
class NewsShareHelper(private val activity: NewsDetailActivity) {
    fun share() {
        val url = activity.newsUrl ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
