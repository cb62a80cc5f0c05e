package app.history

import android.widget.TextView
import com.easy.all.language.translate.ui.news.TodayHistoryDetailActivity

/**
 * The rest of a today-in-history article, once its text is in [textView]: each paragraph becomes
 * text rows, with the images whose placeholders ("<image_1>", ...) it holds in between
 * (TodayHistoryDetailActivity.splitTextSegments), then an ad row; all go after the title and image
 * rows in [rows], which the detail list then shows.
 */
class ArticleTextSplitter(
    private val activity: TodayHistoryDetailActivity,
    private val textRows: MutableList<HistoryItem>,
    private val textView: TextView,
    private val images: Map<String, String>,
    private val rows: ArrayList<HistoryItem>,
) : Runnable {
    override fun run() {
        if (activity.isActivityGone()) return
        val remaining = LinkedHashMap(images)
        val segments = ArrayList<Any?>()
        for (paragraph in textView.text.toString().split("\n")) {
            TodayHistoryDetailActivity.splitTextSegments(remaining, segments, TextDataItem(paragraph))
        }
        segments.filterIsInstance<HistoryItem>().forEach { textRows.add(it) }
        rows.addAll(textRows)
        rows.add(ThreeTypeItem())
        activity.submitDetail(rows)
    }
}
