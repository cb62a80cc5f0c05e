/*
 * Click handler for the history detail screen, where action picks the behaviour: 0 goes back, 1
 * opens the history list screen, 2 scrolls the list to the top, and any other action shows a
 * NewsArticle. For an article, it writes the reformatted date and seeds the row list with a title
 * item and an image item. It then swaps each embedded image tag in the content for a numbered
 * placeholder and puts the text into the text view. Last, it posts an ArticleTextSplitter with the
 * placeholder map and the rows, to run later on that view.
 */
package app.history

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.NewsArticle
import app.helpers.Checks
import app.time.DateFormats
import com.easy.all.language.translate.ui.news.TodayHistoryDetailActivity
import com.easy.all.language.translate.ui.news.TodayHistoryListActivity
import java.util.ArrayList
import java.util.regex.Pattern

class HistoryClickHandler(private val activity: TodayHistoryDetailActivity, private val action: Int) :
    Function1<Any?, Unit> {

    override fun invoke(value: Any?): Unit {
        when (action) {
            0 -> {
                activity.backController().goBack()
            }

            1 -> {
                Checks.recordPage(TodayHistoryListActivity::class.java)
                activity.startActivity(Intent(activity, TodayHistoryListActivity::class.java))
            }

            2 -> {
                val layoutManager = activity.binding.rvList.layoutManager as LinearLayoutManager
                // Far from the top, jumping to row 3 first keeps the animated part short; from row
                // 40, for example, the list jumps to 3 and animates only three rows.
                if (layoutManager.findFirstVisibleItemPosition() < 3) {
                    activity.binding.rvList.smoothScrollToPosition(0)
                } else {
                    val targetPosition = 3
                    activity.binding.rvList.scrollToPosition(targetPosition)
                    activity.binding.rvList.smoothScrollToPosition(0)
                }
            }

            else -> {
                // A null value ends the click here, and a non-null value that is not a NewsArticle
                // throws on the cast.
                val article = value as NewsArticle? ?: return

                val date = article.date
                // The date view is left unchanged when the article has no date.
                if (!date.isNullOrEmpty()) {
                    val binding = activity.binding
                    val historyData = TodayHistoryRepository.historyData
                    var dateText: String = date
                    if (dateText.isNotEmpty()) {
                        // Example: "07-15" parses with MM-dd and is shown as "07/15"; if parse
                        // gives null, the raw date is shown.
                        val parsed = DateFormats.of("MM-dd").parse(dateText)
                        if (parsed != null) {
                            dateText = DateFormats.of("MM/dd").format(parsed)
                        }
                    }
                    binding.tvDate.text = dateText
                }

                // The title and image rows always come first, using empty strings when the
                // headline or link is null.
                val dataSource = ArrayList<HistoryItem>().apply {
                    addAll(
                        listOf(
                            TitleDataItem(article.headline ?: ""),
                            ImageDataItem(article.linkPath ?: "")
                        )
                    )
                }
                // 使用正则表达式解析 HTML
                var html = article.content ?: ""
                val textView = activity.binding.layoutText.tvText
                run {
                    // Matches image tags that have a quoted src value and captures the URL; at
                    // least one character must come between the tag name and src.
                    val pattern = Pattern.compile("<image[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>")
                    val matcher = pattern.matcher(html)
                    val imageRegexMap = mutableMapOf<String, String>()
                    var placeholderCounter = 0

                    // The matcher scans the unchanged original string while replacements go into
                    // html; identical tags are all replaced at their first match.
                    while (matcher.find()) {
                        val fullTag = matcher.group()
                        val imageUrl = matcher.group(1)

                        if (imageUrl != null) {
                            // Placeholders count from 1, so two images become <image_1> and
                            // <image_2>, each mapped to its URL.
                            placeholderCounter++
                            val placeholder = "<image_$placeholderCounter>"
                            html = html.replace(fullTag, placeholder)
                            imageRegexMap[placeholder] = imageUrl
                        }
                    }
                    textView.text = html

                    val textDataItems = mutableListOf<HistoryItem>()
                    // Posted rather than run directly, so the splitter runs later on the UI
                    // thread, after the placeholder text is on the view.
                    textView.post(
                        ArticleTextSplitter(
                            activity,
                            textDataItems,
                            textView,
                            imageRegexMap,
                            dataSource
                        )
                    )
                }
            }
        }
    }
}
