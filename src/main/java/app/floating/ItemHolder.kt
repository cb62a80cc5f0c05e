/*
 * Serves as one view holder for nine list adapters: each constructor fixes kind (0 to 8) and,
 * except the news one, stores its adapter in owner. bind then branches on kind and casts item,
 * binding and owner to the types that constructor used, so a holder given an item of another type
 * fails with a ClassCastException. Rows range from icons, menu options, file entries and sort
 * choices to news cards, tabs and native ads in history detail, and most branches attach their
 * click handler on every bind.
 */
package app.floating

import android.view.View
import app.ads.AdManager
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.base.BaseViewHolder as BindingViewHolder
import app.floating.ViewCallbacks
import com.bumptech.glide.Glide
import com.easy.all.language.translate.BaseApplication
import app.compat.ColorResolver
import databinding.ItemHistoryAdBinding
import databinding.ItemIconBinding
import app.binding.PopupItemBinding as ItemMenuOptionBinding
import databinding.ItemNewsBinding
import app.databinding.ItemFileTransRecentBinding as ItemRecentFileBinding
import app.databinding.ItemFileTransFileBinding as ItemSelectFileBinding
import app.binding.ItemNameBinding as ItemSortTypeBinding
import databinding.ItemTabBinding
import app.view.ViewBinder
import app.fileutil.FileNames
import app.filetrans.FileEntryItem
import app.filetrans.FileTransSampleLoader
import app.filetrans.FileTransRecentAdapter as RecentFileAdapter
import app.filetrans.FileTransSelectListAdapter as SampleFileAdapter
import app.filetrans.FileTransSelectAdapter as SelectRecentFileAdapter
import app.filetrans.SortType
import app.filetrans.NameAdapterFactory as SortTypeAdapter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import news.HistoryDetailAdapter
import app.history.ItemWrapper
import app.history.MultiActionFunction1
import news.NewsAdapter
import app.history.NewsCallbacks
import app.history.ScaledImageRequestListener
import news.TabAdapter
import app.history.TabItem
import app.history.ThreeTypeItem
import app.ui.popup.PopupAdapter as MenuOptionAdapter
import app.ui.popup.PopupItem
import search.BinarySearch
import app.floating.FileTypeIcons
import app.support.KvStore as Prefs
import app.support.FileUtils as UriMetadata
import app.view.ViewBinder as ViewFinder
import app.wordle.WordleClickHandler

class ItemHolder : BindingViewHolder {
    val kind: Int
    /**
     * Holds the owning adapter for most kinds; the news constructor never sets it, and kind 6
     * overwrites it with the news image URL on bind.
     */
    var owner: Any? = null

    /**
     * The news card's click handler is set once here rather than in bind, and it receives this
     * holder.
     */
    constructor(adapter: NewsAdapter, binding: ItemNewsBinding) : super(binding, 0) {
        this.kind = 6
        ViewBinder.setOnClick(CallbackDispatcher(24, adapter, this), binding.clBg)
    }

    constructor(adapter: MenuOptionAdapter, binding: ItemMenuOptionBinding) : super(binding, 0) {
        this.kind = 1
        this.owner = adapter
    }

    /**
     * Inflates the icon row without attaching it to parent, then requires both image views; a
     * missing one throws NullPointerException naming the resource. The root must be a FrameLayout.
     */
    constructor(adapter: IconListAdapter, parent: ViewGroup) : super(LayoutInflater.from(parent.context).inflate(2131558886, parent, false).let { view ->
        val ivSelected = ViewFinder.findById(2131363081, view) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363081)}")
        val ivIcon = ViewFinder.findById(2131363085, view) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363085)}")
        ItemIconBinding(view as FrameLayout, ivSelected, ivIcon)
    }) {
        this.kind = 0
        this.owner = adapter
    }

    constructor(adapter: SortTypeAdapter, binding: ItemSortTypeBinding) : super(binding, 0) {
        this.kind = 5
        this.owner = adapter
    }

    constructor(adapter: RecentFileAdapter, binding: ItemRecentFileBinding) : super(binding, 0) {
        this.kind = 2
        this.owner = adapter
    }

    constructor(adapter: TabAdapter, binding: ItemTabBinding) : super(binding, 0) {
        this.kind = 7
        this.owner = adapter
    }

    constructor(adapter: SampleFileAdapter, binding: ItemSelectFileBinding) : super(binding, 0) {
        this.kind = 4
        this.owner = adapter
    }

    constructor(adapter: SelectRecentFileAdapter, binding: ItemSelectFileBinding) : super(binding, 0) {
        this.kind = 3
        this.owner = adapter
    }

    constructor(adapter: HistoryDetailAdapter, binding: ItemHistoryAdBinding) : super(binding, 0) {
        this.kind = 8
        this.owner = adapter
    }

    /**
     * Must be called with the item type matching kind; branches that wire clicks do so on every
     * call, so a recycled holder acts on its newest item.
     */
    override fun bind(item: Any) {
        val binding = this.binding
        when (this.kind) {
            0 -> {
                val icon: Int = (item as Number).toInt()
                (binding as ItemIconBinding).ivIcon.setImageResource(icon)
                val liveData = (this.owner as IconListAdapter).liveData
                val callback = LambdaDispatcher(this, 2)
                // Observes the adapter's shared liveData with this holder as lifecycle owner, so
                // one value posted there reaches every bound icon row.
                liveData.observe(this, DelegatingObserver(callback))
            }
            1 -> {
                val option = item as PopupItem
                val optionBinding = binding as ItemMenuOptionBinding
                optionBinding.tvName.setText(option.label)
                if (option.iconRes != 0) {
                    optionBinding.ivIcon.visibility = View.VISIBLE
                    optionBinding.ivIcon.setImageResource(option.iconRes)
                } else {
                    optionBinding.ivIcon.visibility = View.GONE
                }
                val adapter = this.owner as MenuOptionAdapter
                // Only the option equal to the popup's selectedItem gets the check; others use
                // INVISIBLE rather than GONE so every row keeps the same layout.
                if (option == adapter.popup.selectedItem) {
                    optionBinding.ivSelected.visibility = View.VISIBLE
                } else {
                    optionBinding.ivSelected.visibility = View.INVISIBLE
                }
                // Any positive type shows the badge; zero or negative hides it.
                if (option.type > 0) {
                    optionBinding.vBadge.visibility = View.VISIBLE
                } else {
                    optionBinding.vBadge.visibility = View.INVISIBLE
                }
                ViewBinder.setOnClick(CallbackDispatcher(5, adapter.popup, option), optionBinding.root)
            }
            2 -> {
                val entry = item as FileEntryItem
                val uri = Uri.parse(entry.entity.uriString)
                val adapter = this.owner as RecentFileAdapter
                // Takes the name from the "_display_name" entry of the URI metadata; when absent,
                // falls back to the text after the last '/', or the whole URI if it has none.
                // Example: ".../docs/report.pdf" gives name "report.pdf" and ext "pdf"; a name
                // with no dot gives ext "".
                var fileName = UriMetadata.query(adapter.activity, uri)["_display_name"] as String?
                if (fileName == null) {
                    val uriText = uri.toString()
                    fileName = uriText.substringAfterLast('/', uriText)
                }
                val ext = fileName.substringAfterLast('.', "")
                val fileIcon = FileTypeIcons.iconFor(ext)
                val fileBinding = binding as ItemRecentFileBinding
                fileBinding.ivIcon.setImageResource(fileIcon)
                fileBinding.tvName.text = fileName
                // Differs from kind 3 only in adapter and binding types and the last argument, 8
                // here and 9 there.
                ViewBinder.setOnClick(AdValueInfo(ext, uri, adapter.activity, 8), fileBinding.root)
            }
            3 -> {
                val entry = item as FileEntryItem
                val uri = Uri.parse(entry.entity.uriString)
                val adapter = this.owner as SelectRecentFileAdapter
                var fileName = UriMetadata.query(adapter.activity, uri)["_display_name"] as String?
                if (fileName == null) {
                    val uriText = uri.toString()
                    fileName = uriText.substringAfterLast('/', uriText)
                }
                val ext = fileName.substringAfterLast('.', "")
                val fileIcon = FileTypeIcons.iconFor(ext)
                val fileBinding = binding as ItemSelectFileBinding
                fileBinding.ivIcon.setImageResource(fileIcon)
                fileBinding.tvName.text = fileName
                ViewBinder.setOnClick(AdValueInfo(ext, uri, adapter.activity, 9), fileBinding.root)
            }
            4 -> {
                val path = item as String
                val file = File(path)
                val ext = FileNames.getExtension(file)
                val fileIcon = FileTypeIcons.iconFor(ext)
                val fileBinding = binding as ItemSelectFileBinding
                fileBinding.ivIcon.setImageResource(fileIcon)
                fileBinding.tvName.text = file.name
                // The row at position 0 is stored on the activity and, unlike the others, is
                // marked as first for FileTransSampleLoader.
                val isFirst = bindingAdapterPosition == 0
                val adapter = this.owner as SampleFileAdapter
                if (isFirst) {
                    adapter.activity.firstItemHolder = this
                }
                // Depends on the position, so it runs after the row is bound; only row 0 can show
                // the tip.
                this.refreshPermissionBanner()
                ViewBinder.setOnClick(FileTransSampleLoader(path, ext, adapter.activity, file, isFirst), fileBinding.root)
            }
            5 -> {
                val type = item as SortType
                // Maps the four enum ordinals to title strings; any further constant would throw
                // NoWhenBranchMatchedException.
                val titleRes: Int = when (type.ordinal) {
                    0 -> 2131951725
                    1 -> 2131951727
                    2 -> 2131951726
                    3 -> 2131951728
                    else -> throw NoWhenBranchMatchedException()
                }
                val sortAdapter = this.owner as SortTypeAdapter
                val state = sortAdapter.adapter
                // Only the active sort type shows an arrow, chosen by ascending; other rows clear
                // theirs so a recycled row carries no stale arrow.
                if (type == state.sortType) {
                    val arrowRes: Int = if (state.ascending) 2131232398 else 2131232401
                    (binding as ItemSortTypeBinding).ivSort.setImageResource(arrowRes)
                } else {
                    (binding as ItemSortTypeBinding).ivSort.setImageDrawable(null)
                }
                val sortBinding = binding as ItemSortTypeBinding
                sortBinding.tvName.setText(titleRes)
                ViewBinder.setOnClick(CallbackDispatcher(19, sortAdapter.adapter, type), sortBinding.root)
            }
            6 -> {
                val newsItem = item as NewsCallbacks
                // Only ItemWrapper entries are drawn; for any other NewsCallbacks the holder keeps
                // whatever it showed before.
                if (newsItem is ItemWrapper) {
                    val entity = newsItem.entity
                    // owner now holds the image URL, which may be null.
                    this.owner = entity.imageUrl
                    val newsBinding = binding as ItemNewsBinding
                    val context = newsBinding.root.context
                    val vHot = newsBinding.vHot
                    vHot.visibility = View.VISIBLE
                    newsBinding.vDivider.visibility = View.VISIBLE
                    val tvTitle = newsBinding.tvTitle
                    tvTitle.text = entity.title
                    Glide.with(context).load(entity.sourceIcon).into(newsBinding.ivSourceIcon)
                    val tvSource = newsBinding.tvSource
                    tvSource.text = entity.sourceName
                    val publishTime: Long = entity.publishTime ?: 0L
                    // Whole hours since publishing, by integer division: 90 minutes gives 1 and
                    // 23h59m gives 23, so the hourly text covers 1 to 23 while under an hour uses
                    // its own string. A null publishTime counts as 0 and so falls into the date
                    // branch.
                    val hours = (System.currentTimeMillis() - publishTime) / 3600000L
                    val timeText: String =
                        if (hours < 1L) {
                            context.getString(2131951635) ?: ""
                        } else if (hours >= 24L) {
                            // Calendar field 1 is YEAR; both years are read in the default time
                            // zone. Example: a story from earlier this year shows as MM/dd, one
                            // from last year as yyyy/MM/dd.
                            val currentYear = Calendar.getInstance().get(1)
                            val year = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date(publishTime))
                            // Omit the year for dates in the current year
                            val pattern = if (currentYear == year.toInt()) "MM/dd" else "yyyy/MM/dd"
                            SimpleDateFormat(pattern, Locale.getDefault()).format(Date(publishTime))
                        } else {
                            context.getString(2131951634, hours) ?: ""
                        }
                    val tvTime = newsBinding.tvTime
                    tvTime.text = timeText
                    val labelType = entity.labelType
                    // Overrides the VISIBLE set above: the hot marker shows only when labelType is
                    // 3.
                    vHot.visibility = if (labelType == null || labelType != 3) View.GONE else View.VISIBLE
                    // Read items use different colour resources, with source and time sharing one
                    // colour in each state.
                    tvTitle.setTextColor(
                        ColorResolver.getColor(
                            context,
                            if (entity.isRead) 2131100720 else 2131100718
                        )
                    )
                    tvSource.setTextColor(
                        ColorResolver.getColor(
                            context,
                            if (entity.isRead) 2131100722 else 2131100720
                        )
                    )
                    tvTime.setTextColor(
                        ColorResolver.getColor(
                            context,
                            if (entity.isRead) 2131100722 else 2131100720
                        )
                    )

                    val imageUrl: String? = entity.imageUrl
                    val vImageBg = newsBinding.vImageBg
                    val ivImageBg = newsBinding.ivImageBg
                    val ivImage = newsBinding.ivImage
                    // A non-null, non-empty URL shows all three image views; the listener receives
                    // this holder, the binding and the entity.
                    if (imageUrl != null && imageUrl.length != 0) {
                        ivImageBg.visibility = View.VISIBLE
                        ivImage.visibility = View.VISIBLE
                        vImageBg.visibility = View.VISIBLE
                        try {
                            Glide.with(context).asBitmap().load(entity.imageUrl)
                                .listener(ScaledImageRequestListener(this, newsBinding, context, entity)).into(ivImage)
                        } catch (th: Throwable) {
                        }
                    } else {
                        // Clears both bitmaps and hides the views so a recycled card shows no
                        // earlier image.
                        ivImage.setImageBitmap(null)
                        ivImageBg.setImageBitmap(null)
                        ivImageBg.visibility = View.GONE
                        ivImage.visibility = View.GONE
                        vImageBg.visibility = View.GONE
                    }
                }
            }
            7 -> {
                val tab = item as TabItem
                // Only the first tab shows the indicator when bound; afterwards checked is
                // observed with this holder as lifecycle owner.
                if (bindingAdapterPosition == 0) {
                    (binding as ItemTabBinding).vIndicator.visibility = View.VISIBLE
                } else {
                    (binding as ItemTabBinding).vIndicator.visibility = View.GONE
                }
                val tabBinding = binding as ItemTabBinding
                tabBinding.tvTitle.setText(tab.title)
                val checked = tab.checked
                val callback = MultiActionFunction1(this, 0)
                checked.observe(this, DelegatingObserver(callback))
                // The click handler gets both this holder and its TabAdapter.
                tabBinding.tvTitle.setOnClickListener(WordleClickHandler(2, this, this.owner as TabAdapter))
            }
            else -> {
                val adItem = item as ThreeTypeItem
                val flAd = (binding as ItemHistoryAdBinding).flAd
                val position: Int = bindingAdapterPosition
                val adapter = this.owner as HistoryDetailAdapter
                val activity = adapter.activity
                // Skips NO_POSITION (-1) and positions no longer within itemCount.
                if (position >= 0) {
                    try {
                        if (position >= adapter.itemCount) {
                            return
                        }
                        val now: Long = SystemClock.elapsedRealtime()
                        val showTimes = activity.adShowTimes
                        // showTimes maps row position to the elapsedRealtime of its last ad;
                        // BinarySearch gives a non-negative index only when the position is a key.
                        val index = BinarySearch.indexOf(showTimes.size, position, showTimes.keys)
                        // Keep the current ad while it was shown within the refresh interval
                        if (adItem.selected && index >= 0) {
                            val lastShown = (showTimes.values[index] as Number).toLong()
                            // Both sides are milliseconds on the monotonic boot clock. Example:
                            // with adInterval 30000 and an ad shown 10000 ms ago the row keeps it;
                            // at 40000 ms a new ad is loaded.
                            if (SystemClock.elapsedRealtime() - lastShown < activity.adInterval) {
                                return
                            }
                        }
                        if (AdManager.isAdEnabled() && BaseApplication.isAdInitialized) {
                            // Records the time and marks the item selected before loading, so a
                            // quick rebind within the interval keeps this row's ad.
                            showTimes.put(position, now)
                            flAd.visibility = View.VISIBLE
                            adItem.selected = true
                            try {
                                val ad = AdManager.loadNativeAd(
                                    adapter.activity,
                                    flAd,
                                    "History_detail_native",
                                    2131559093,
                                    false,
                                    ViewCallbacks(flAd, 16)
                                )
                                // The container stays visible only if loadNativeAd returned an ad,
                                // which is then kept in the activity's nativeAds.
                                flAd.visibility = if (ad != null) View.VISIBLE else View.GONE
                                if (ad != null) {
                                    activity.nativeAds.add(ad)
                                }
                                return
                            } catch (th: Throwable) {
                                // On failure the item is unselected, so the next bind tries again
                                // instead of waiting out the interval.
                                Log.w("ItemHolder", "Native ad load failed", th)
                                flAd.visibility = View.GONE
                                adItem.selected = false
                                return
                            }
                        }
                        // Reached only when ads are disabled or not initialised.
                        flAd.visibility = View.GONE
                    } catch (th: Throwable) {
                        th.message
                    }
                }
            }
        }
    }

    /**
     * Shows vTip only on the row at position 0 while the stored flag under that key is false;
     * every other case, including NO_POSITION, hides it. Casts binding to ItemSelectFileBinding,
     * so it suits only kind 3 and 4 holders.
     */
    fun refreshPermissionBanner() {
        val bindingAdapterPosition: Int = this.bindingAdapterPosition
        val binding = this.binding
        if (bindingAdapterPosition == 0) {
            if (!Prefs.getBoolean("yMLcIJjeWD", false)) {
                (binding as ItemSelectFileBinding).vTip.visibility = View.VISIBLE
                return
            }
        }
        (binding as ItemSelectFileBinding).vTip.visibility = View.GONE
    }
}
