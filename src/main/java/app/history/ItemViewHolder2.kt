/*
 * Binds one history row, either an ad slot or a news article. The constructor that ran fixes the
 * mode: 1 for a news binding and 0 for an ad binding. An ad row loads a native ad at most once per
 * refresh interval at each adapter position, and it records show times and loaded views on the
 * activity. A news row fills in the headline, the reformatted date and the image, and makes the
 * row open the article.
 */
package app.history

import android.content.Intent
import android.os.SystemClock
import android.view.View
import app.ads.AdManager
import app.binding.ItemHistoryAdBinding
import app.binding.ItemHistoryNewsBinding
import app.callback.AdContainerCallback
import app.base.BaseViewHolder
import app.floating.CallbackDispatcher
import app.view.bindClick as onClick
import app.util.DateFormats
import com.bumptech.glide.Glide
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ui.news.NewsDetailActivity

class ItemViewHolder2 : BaseViewHolder {
    /**
     * 0 binds the row as an ad and any other value binds it as a news row. Only the constructors
     * set it.
     */
    val mode: Int
    val adapter: HistoryListAdapter

    constructor(adapter: HistoryListAdapter, binding: ItemHistoryNewsBinding) : super(binding, 0) {
        mode = 1
        this.adapter = adapter
    }

    constructor(adapter: HistoryListAdapter, binding: ItemHistoryAdBinding) : super(binding, 0) {
        mode = 0
        this.adapter = adapter
    }

    override fun bind(item: Any) {
        when (mode) {
            0 -> {
                val adItem = item as AdItem
                val adContainer = (binding as ItemHistoryAdBinding).flAd
                val position = bindingAdapterPosition
                val activity = adapter.activity
                // A negative position means the holder has no adapter position, so nothing is
                // bound.
                if (position < 0) return
                try {
                    // A position beyond the current item count is skipped too.
                    if (position >= adapter.itemCount) return
                    val now = SystemClock.elapsedRealtime()
                    // Do not reload an ad that was shown at this position within the refresh interval
                    val lastShown = activity.adShowTimes[position]
                    // For example, with a 60000 ms interval, an ad loaded at position 5 at 10000
                    // ms is not reloaded when the row is rebound at 50000 ms, but it is reloaded
                    // at 75000 ms.
                    if (adItem.loaded && lastShown != null) {
                        if (SystemClock.elapsedRealtime() - lastShown < activity.adRefreshInterval) return
                    }
                    // The show time and the loaded flag are recorded before the load is tried, so
                    // a failed load also blocks retries at this position until the interval
                    // passes.
                    if (AdManager.isAdAvailable() && BaseApplication.adEnabled) {
                        activity.adShowTimes.put(position, now)
                        adContainer.visibility = View.VISIBLE
                        adItem.loaded = true
                        try {
                            val adView = AdManager.loadNativeAd(
                                activity,
                                adContainer,
                                "History_list_native",
                                2131559093,
                                false,
                                AdContainerCallback(adContainer)
                            )
                            // The container stays visible only when an ad view comes back, and
                            // each returned view is kept in activity.nativeAds.
                            adContainer.visibility = if (adView != null) View.VISIBLE else View.GONE
                            if (adView != null) {
                                activity.nativeAds.add(adView)
                            }
                        } catch (e: Throwable) {
                            e.message
                        }
                        return
                    }
                    // When no ad is available or ads are disabled, the slot collapses.
                    adContainer.visibility = View.GONE
                } catch (e: Throwable) {
                    e.message
                }
            }
            else -> {
                (binding as ItemHistoryNewsBinding).run {
                    val news = (item as NewsItem).entity
                    titleView.text = news.headline
                    // Dates arrive as "MM-dd" and are shown as "MM/dd"
                    var date = news.date
                    if (!date.isNullOrEmpty()) {
                        // If parse returns null, the raw string is shown unchanged.
                        val parsed = DateFormats.get("MM-dd").parse(date)
                        if (parsed != null) {
                            date = DateFormats.get("MM/dd").format(parsed)
                        }
                    }
                    dateView.text = date

                    // If the image fails to load, Glide shows the error drawable instead.
                    Glide.with(image).load(news.imgPath).error(2131231990).into(image)

                    // The whole row opens the article's detail screen (CallbackDispatcher kind 26).
                    onClick(CallbackDispatcher(26, adapter.activity, news), root)
                }
            }
        }
    }
}
