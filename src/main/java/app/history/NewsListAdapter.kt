/*
 * RecyclerView adapter for the news list that also holds the shared state its ad rows read. That
 * state covers the version pair, the tracker of requested ad positions, the cache window and the
 * ad tasks returned by showNativeAd. onCreateItemViewHolder maps view type 1 to a history row, 3
 * to an ad row and any other type to an ItemHolder. getItemViewType takes each type from
 * itemTypeOf on the item.
 */
package app.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.easy.all.language.translate.BaseApplication
import app.ads2.BaseAdTask
import app.binding.AdItemBinding
import app.binding.NewsHistoryItemBinding as HistoryItemBinding
import app.binding.NewsItemBinding
import app.floating.ItemHolder
import app.ads.ImpressionTracker
import app.adapter.BaseListAdapter
import java.util.concurrent.TimeUnit

class NewsListAdapter : BaseListAdapter() {
    /**
     * ListItemViewHolder shows ads only while currentVersion equals this value.
     */
    var expectedVersion: Int = 0
    val cache: ImpressionTracker = ImpressionTracker(0)
    var currentVersion: Int = 0
    /**
     * Each non-null ad task returned for an ad row is kept here; being a set, the same task is
     * held once.
     */
    val pendingAds = hashSetOf<BaseAdTask>()
    /**
     * Age in milliseconds (10,000) after which a position recorded in cache may request an ad
     * again.
     */
    val cacheDurationMillis: Long = TimeUnit.SECONDS.toMillis(10)

    override fun onCreateItemViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = HistoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
                )
                ListItemViewHolder(this, binding)
            }

            3 -> {
                val binding = AdItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
                )
                ListItemViewHolder(this, binding)
            }

            else -> {
                val binding = NewsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
                )
                ItemHolder(this, binding)
            }
        }
    }

    private var recyclerContext: Context? = null

    /** The page this adapter's list is on (the page callback sets it); ads bind on the selected one. */
    var pageIndex: Int
        get() = currentVersion
        set(value) {
            currentVersion = value
        }

    /** The rows shown. */
    val items: List<Any>
        get() = currentList

    /** The list's context once attached, else the app's. */
    fun getContext(): Context = recyclerContext ?: BaseApplication.localizedContext()

    /**
     * Stored so getContext returns the list's context instead of the application's.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerContext = recyclerView.context
    }

    override fun getItemViewType(position: Int): Int = itemTypeOf(getItem(position))
}
