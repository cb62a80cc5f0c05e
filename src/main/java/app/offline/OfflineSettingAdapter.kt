/*
 * Feeds the offline-language screen. Each item's view type is the flags field of its LanguageInfo,
 * and createHolder builds a header, switch row, search row or language row from that type.
 * bindItem fills only headers and language rows. Language rows read the activity's query and the
 * LanguageModels state when they are bound, so a row changes only when it is rebound, for example
 * by notifyItemChanged or a new list.
 */
package app.offline

import android.view.View
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.WeatherCityAdapter
import app.binding.EditRowBinding
import app.dialog3.contentView
import app.dialog3.rootGroup
import app.dialog3.LanguageRowInflater as FloatingPanelBinding
import app.binding.SwitchRowBinding
import app.floating.CallbackDispatcher
import app.floating.DelegatingObserver
import app.history.MultiActionFunction1
import app.language.LanguageInfo
import app.language.LanguageModels
import app.view.ViewBinder
import com.airbnb.lottie.LottieAnimationView
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity
import java.util.HashSet
import java.util.Objects

class OfflineSettingAdapter(val activity: OfflineSettingActivity) : WeatherCityAdapter() {

    /**
     * These are ids whose overlay view is drawn selected; this adapter only reads the set,
     * matching on the full LanguageInfo.id.
     */
    val selectedKeys: HashSet<String>

    init {
        selectedKeys = HashSet<String>()
    }

    /**
     * Every item must be a LanguageInfo, or the cast throws. Its flags value becomes the view type
     * passed to createHolder; for example, 5 builds the search row.
     */
    public override fun getViewType(index: Int, data: List<Any>): Int {
        return (data.get(index) as LanguageInfo).flags
    }

    /**
     * Holders of other types, such as the switch and search rows, are not touched here, and a null
     * item leaves any holder unchanged.
     */
    public override fun bindItem(position: Int, viewHolder: RecyclerView.ViewHolder, item: Any?) {
        val langInfo = item as LanguageInfo?
        if (viewHolder is HeaderViewHolder) {
            if (langInfo != null) {
                val binding = viewHolder.binding
                Objects.toString(binding.rootGroup.getTag())
                val flags = langInfo.flags
                val titleView = binding.contentView as TextView
                val rootGroup = binding.rootGroup as LinearLayout
                val padding = viewHolder.bottomPadding
                // Type 0 gets the small padding above and below. Any other header type, which can
                // only be 2, gets the larger top padding over the same bottom padding.
                if (flags == 0) {
                    rootGroup.setPadding(0, padding, 0, padding)
                    titleView.setText(2131951696)
                } else {
                    rootGroup.setPadding(0, viewHolder.topPadding, 0, padding)
                    titleView.setText(2131952028)
                }
            }
        } else if (viewHolder is OfflineItemViewHolder) {
            if (langInfo != null) {
                val binding = viewHolder.binding
                Objects.toString(binding.rootGroup.getTag())
                binding.rootGroup.setPadding(0, 0, 0, 0)
                val adapter = viewHolder.adapter
                val selected = adapter.selectedKeys.contains(langInfo.id)
                binding.overlayView.setSelected(selected)
                (binding.loadingView as AppCompatImageView).setVisibility(View.GONE)
                val subtitleView = binding.subtitleText as TextView
                subtitleView.setVisibility(View.VISIBLE)
                subtitleView.setText(langInfo.cachedTag)
                val arr = arrayOf<String>("-")
                // This takes the text before the first '-': an id "en-GB" gives "en", and an id
                // with no '-' is used whole. The pending-download checks below use this prefix,
                // while selection uses the full id.
                val lang = langInfo.id.split(*arr).get(0)
                val isDisabled = lang == "en"
                val topView = binding.topView as AppCompatImageView
                val iconView = binding.iconView
                val animationView = binding.animationView as LottieAnimationView
                // The action views have three states: all hidden for "en" ids and unsupported ids,
                // the animation alone while the prefix is in pendingDownloads, and otherwise one
                // button. Flags 1 shows iconView and any other flags shows topView, which are the
                // views OfflineItemViewHolder wires to its click handlers.
                if (isDisabled || !LanguageModels.isSupported(langInfo.id)) {
                    animationView.setVisibility(View.GONE)
                    iconView.setVisibility(View.GONE)
                    topView.setVisibility(View.GONE)
                } else if (langInfo.flags == 1) {
                    if (LanguageModels.pendingDownloads.containsKey(lang)) {
                        animationView.setVisibility(View.VISIBLE)
                        iconView.setVisibility(View.GONE)
                        topView.setVisibility(View.GONE)
                    } else {
                        iconView.setVisibility(View.VISIBLE)
                        topView.setVisibility(View.GONE)
                        animationView.setVisibility(View.GONE)
                    }
                } else if (LanguageModels.pendingDownloads.containsKey(lang)) {
                    animationView.setVisibility(View.VISIBLE)
                    iconView.setVisibility(View.GONE)
                    topView.setVisibility(View.GONE)
                } else {
                    animationView.setVisibility(View.GONE)
                    iconView.setVisibility(View.GONE)
                    topView.setVisibility(View.VISIBLE)
                }
                val query = adapter.activity.query
                val length = query.length
                val titleView = binding.titleText as TextView
                val name = langInfo.name
                // An empty query shows the plain name. Otherwise only the first case-insensitive
                // match is colored: with name "Spanish" and query "pan", indexOf gives 1 and the
                // span covers 1 to 4. A name without a match is shown plain.
                if (length == 0) {
                    titleView.setText(name)
                } else {
                    val builder = SpannableStringBuilder(name)
                    val query = adapter.activity.query
                    val index = langInfo.name.indexOf(query, ignoreCase = true)
                    if (index != -1) {
                        builder.setSpan(ForegroundColorSpan(adapter.context().getColor(2131099784)), index, adapter.activity.query.length + index, 33)
                        titleView.setText(builder)
                    } else {
                        titleView.setText(name)
                    }
                }
            }
        }
    }

    /**
     * viewType comes from getViewType: 0 and 2 give headers, 4 the switch row, 5 the search row,
     * and any other value a language row.
     */
    public override fun createHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        when (viewType) {
            0, 2 -> {
                val binding = EditRowBinding.inflateTextRow(inflater, parent)
                val headerViewHolder = HeaderViewHolder(binding)
                return headerViewHolder
            }
            4 -> {
                val binding = SwitchRowBinding.inflate(inflater, parent)
                val vh = OfflineSettingHolder(binding.rootGroup as LinearLayout)
                vh.binding = (binding)
                val switchView = binding.secondView as SwitchCompat
                // The switch does not take taps itself. Its state follows
                // LanguageModels.userFeatureEnabled through an observer tied to the activity's
                // lifecycle, and taps are handled on firstView.
                switchView.setClickable(false)
                val liveData = LanguageModels.userFeatureEnabled
                val observer = DelegatingObserver(MultiActionFunction1(vh, 2), 0)
                liveData.observe(
                    activity,
                    observer
                )
                val firstView = binding.firstView as LinearLayout
                ViewBinder.setOnClick(
                    CallbackDispatcher(28, vh, activity),
                    firstView
                )
                vh.itemView.setTag("offline")
                return vh
            }
            5 -> {
                val binding = EditRowBinding.inflateEditRow(inflater, parent)
                return InputViewHolder(this, binding)
            }
            else -> {
                val binding = FloatingPanelBinding.inflate(inflater, parent)
                val holder = OfflineItemViewHolder(this, binding)
                return holder
            }
        }
    }

}
