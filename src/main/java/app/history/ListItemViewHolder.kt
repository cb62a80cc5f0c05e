/*
 * Binds one adapter row in one of two modes, fixed by which constructor built the holder. In ad
 * mode, bind reads the owning adapter's shared state (the version pair, the ImpressionTracker
 * cache, cacheDurationMillis and pendingAds) to decide whether to request a native ad into the
 * row's container. It records each request so the same position is not asked again within the
 * cache window. In history mode, bind observes the shared live data through a CallbackDispatcher
 * tied to the row's inHistory view and the adapter.
 */
package app.history

import android.view.View
import android.app.Activity
import android.os.SystemClock
import app.ads.AdManager
import app.bridge2.ForwardingAdapter
import app.binding.AdItemBinding
import app.base.BaseViewHolder as BindingViewHolder
import app.binding.NewsHistoryItemBinding as HistoryItemBinding
import app.floating.CallbackDispatcher
import app.floating.DelegatingObserver
import app.support.ToastUtils
import app.util.ArrayUtils
import app.ads.ImpressionTracker
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.R

/**
 * ViewHolder for [NewsListAdapter]: kind 0 shows a native ad slot, kind 1 shows the history row.
 */
class ListItemViewHolder : BindingViewHolder {

    private val owner: NewsListAdapter
    private val kind: Int

    constructor(
        owner: NewsListAdapter,
        binding: AdItemBinding
    ) : super(binding) {
        kind = 0
        this.owner = owner
    }

    constructor(
        owner: NewsListAdapter,
        binding: HistoryItemBinding
    ) : super(binding) {
        kind = 1
        this.owner = owner
    }

    override fun bind(item: Any) {
        val owner = this.owner
        when (kind) {
            0 -> {
                val item2 = item as SeparatorItem
                val container = (binding as AdItemBinding).flAd
                val adapterPos = bindingAdapterPosition
                val adCache: ImpressionTracker? = owner.cache
                // Ads bind only while the adapter's currentVersion (its pageIndex) equals
                // expectedVersion; otherwise the slot is hidden and nothing is requested.
                if (owner.currentVersion != owner.expectedVersion) {
                    // Set hidden when invalid
                    container.visibility = View.GONE
                    return
                }
                try {
                    // Positions outside the current range, such as -1 for a detached holder, are
                    // skipped, and the container keeps its previous visibility.
                    if (adapterPos in 0 until owner.itemCount) {
                        val nowMs = SystemClock.elapsedRealtime()
                        // A negative index means this adapter position has no recorded request in
                        // the tracker.
                        val targetIndex = ArrayUtils.findIndex(adCache!!.count, adapterPos, adCache.positions)
                        // A request is attempted when the item is not yet flagged, the position
                        // was never recorded, or its record is at least cacheDurationMillis old.
                        // For example, with a record at 5,000 ms elapsed, a bind at 14,000 ms
                        // hides the slot, while one at 15,000 ms requests again.
                        if (!item2.`getBoolean`() || targetIndex < 0 || SystemClock.elapsedRealtime() - adCache.timestamps[targetIndex] >= owner.cacheDurationMillis) {
                            val adSceneId = AdManager.openAdSceneId
                            // If either check fails, control falls through to hide the slot
                            // without recording anything.
                            if (AdManager.canShowNativeAd() && BaseApplication.w) {
                                // Recording before the ad call starts the cache window at the
                                // attempt, even when the call later throws or returns null. The
                                // container is hidden until a result is known.
                                adCache!!.record(adapterPos, nowMs)
                                container.visibility = View.GONE
                                item2.`setBoolean`(true)
                                try {
                                    // native ad
                                    val result = AdManager.showNativeAd(
                                        ToastUtils.unwrapContext(owner.getContext()) as? Activity,
                                        container,
                                        "News_list_native",
                                        R.layout.layout_admob_native_list_item,
                                        false,
                                        ForwardingAdapter(container, 14)
                                    )
                                    // A non-null result is kept in the adapter's pendingAds set; a
                                    // null result leaves the slot hidden.
                                    container.visibility = if (result != null) View.VISIBLE else View.GONE
                                    if (result != null) {
                                        owner.pendingAds.add(result)
                                    }
                                } catch (t: Throwable) {
                                    t.message
                                }
                                // Returns whether or not the ad call threw, which skips the hide
                                // below.
                                return
                            }
                            container.visibility = View.GONE
                        } else {
                            container.visibility = View.GONE
                        }
                    }
                } catch (t2: Throwable) {
                    t2.message
                }
            }

            else -> {
                // In history mode the item must be a NewsCallbacks, or this cast throws.
                item as NewsCallbacks
                val inHistory = (binding as HistoryItemBinding).inHistory
                val dispatcher = CallbackDispatcher(
                    22,
                    inHistory,
                    owner
                )
                // The holder itself serves as the lifecycle owner, and every update is routed
                // through DelegatingObserver to the dispatcher.
                SharedLiveDataHolder.sharedLiveData.observe(
                    this,
                    DelegatingObserver(dispatcher)
                )
            }
        }
    }
}
